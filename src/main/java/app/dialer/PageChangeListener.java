/*
 * Reacts to ViewPager page selection for three pages: it records the index in
 * AppState.currentPage, shows one of four targets in the theme color and the rest in white, and
 * sets the IconViewFactory overlay colors. It then does page-specific work. Page 0 replays
 * entrance animations on the PanelFragment views, page 1 hides a visible song-list back view, and
 * page 2 animates the dialer keypad. Positions other than 0 to 2 do nothing. All animations come
 * from the SideTabLayout passed in, and the scroll callbacks are empty.
 */
package app.dialer;

import android.view.View;
import android.view.animation.Animation;

import com.lwsipl.poshlauncher.Launcher;

import androidx.viewpager.widget.ViewPager;

import app.home.widget.AppLabelView;
import app.home.widget.IconView;
import state.AppState;
import util.IconViewFactory;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Source of the animations started on pages 0 and 2.
     */
    public final SideTabLayout animations;
    public final AppLabelView headerTarget;
    public final IconView navTarget;
    public final IconView contentTarget;
    public final IconView footerTarget;

    public PageChangeListener(SideTabLayout animations,
                              AppLabelView headerTarget,
                              IconView navTarget,
                              IconView contentTarget,
                              IconView footerTarget) {
        this.animations = animations;
        this.headerTarget = headerTarget;
        this.navTarget = navTarget;
        this.contentTarget = contentTarget;
        this.footerTarget = footerTarget;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Each branch highlights one target in the theme color: nav on page 0, content on page 1,
        // footer on page 2; the header is always white.
        if (position == 0) {
            AppState.currentPage = 0;
            headerTarget.setColor("FFFFFF");
            navTarget.setColor(Launcher.instance.getThemeColor());
            contentTarget.setColor("FFFFFF");
            footerTarget.setColor("FFFFFF");
            IconViewFactory.setOverlayColors("00000000", "00000000");
            // The two arrays are paired by index, so icon i plays animation i. The loop relies on
            // both holding exactly eight entries; a dock icon never built (fewer than four apps)
            // is skipped.
            View[] allIcons = {
                    PanelFragment.dockIcon0,
                    PanelFragment.dockIcon1,
                    PanelFragment.dockIcon2,
                    PanelFragment.dockIcon3,
                    PanelFragment.scrollView,
                    PanelFragment.infoView,
                    PanelFragment.batteryLayout,
                    PanelFragment.settingsButton
            };
            Animation[] pageAnims = {
                    animations.iconScaleAnim1,
                    animations.iconScaleAnim2,
                    animations.iconScaleAnim3,
                    animations.iconScaleAnim4,
                    animations.swipeHintAnim,
                    animations.iconSlideAnim1,
                    animations.iconSlideAnim2,
                    animations.iconSlideAnim3
            };
            for (int i = 0; i < 8; i++) {
                if (allIcons[i] != null)
                    allIcons[i].startAnimation(pageAnims[i]);
            }
        } else if (position == 1) {
            // Page 1 does no animation; it only updates colors and the player view.
            AppState.currentPage = 1;
            headerTarget.setColor("FFFFFF");
            navTarget.setColor("FFFFFF");
            contentTarget.setColor(Launcher.instance.getThemeColor());
            footerTarget.setColor("FFFFFF");
            IconViewFactory.setOverlayColors("00000000", "00000000");
            // A visible song list back view is hidden on arrival.
            if (SideTabLayout.playerHolder.playerView.getMusicSongListBackView() != null
                    && SideTabLayout.playerHolder.playerView.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                SideTabLayout.playerHolder.playerView.getMusicSongListBackView().setVisibility(View.GONE);
            }
        } else if (position == 2) {
            AppState.currentPage = 2;
            headerTarget.setColor("FFFFFF");
            navTarget.setColor("FFFFFF");
            contentTarget.setColor("FFFFFF");
            footerTarget.setColor(Launcher.instance.getThemeColor());
            IconViewFactory.setOverlayColors("00000000", "00000000");
            // Needs DialerFragment.onCreateView to have run, since keypadGrid is null until then.
            DialerFragment.keypadGrid.startAnimation(animations.titleScaleAnim);
        }
    }
}
