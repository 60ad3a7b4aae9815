/*
 * Starts the launcher through Device.start and taps its three tabs in turn. After each tap it
 * checks the pager page, AppState.currentPage, which page views are shown, the title label and the
 * icon tints. Depending on the page, it also checks the window bar colours or the animations set
 * on the incoming views. A second test uses a page number that no tab covers.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialer.DialerFragment;
import app.dialer.PanelFragment;
import app.dialer.SideTabLayout;
import app.home.widget.AppLabelView;
import app.home.widget.IconView;
import music.MusicPlayerView;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Test
    public void tappingTheTabsSwitchesPageTitleTintsAndBars() {
        Launcher launcher = Device.start();
        View root = launcher.findViewById(android.R.id.content);
        // The TabLayout's first child is the strip holding one view per tab; clicking one sets
        // that pager page, which notifies the page listeners.
        LinearLayout strip = (LinearLayout) Device.find(root, TabLayout.class).get(0).getChildAt(0);
        AppLabelView title = Device.find(root, AppLabelView.class).get(0);
        List<IconView> icons = Device.find(strip, IconView.class);
        // The player comes from a static holder shared across pages.
        MusicPlayerView player = SideTabLayout.playerHolder.playerView;
        String theme = launcher.getThemeColor();

        // Both are set away from the expected result first, so the checks after the tap show that
        // opening the music page cleared the status bar colour and hid the song list's back view.
        launcher.getWindow().setStatusBarColor(0xFF123456);
        player.getMusicSongListBackView().setVisibility(View.VISIBLE);
        strip.getChildAt(1).performClick();
        assertEquals(1, launcher.viewPager.getCurrentItem());
        assertEquals(1, AppState.currentPage);
        assertTrue(player.isShown());
        assertFalse(PanelFragment.infoView.isShown());
        assertEquals("Music", title.label);
        assertTints(icons, theme, 1);
        assertEquals(View.GONE, player.getMusicSongListBackView().getVisibility());
        assertEquals(0, launcher.getWindow().getStatusBarColor());
        assertEquals(0, launcher.getWindow().getNavigationBarColor());

        strip.getChildAt(2).performClick();
        assertEquals(2, AppState.currentPage);
        assertTrue(DialerFragment.keypadGrid.isShown());
        assertFalse(player.isShown());
        assertEquals("Dialer", title.label);
        assertTints(icons, theme, 2);
        // Showing the dialer leaves an animation set on the keypad grid.
        assertNotNull(DialerFragment.keypadGrid.getAnimation());

        strip.getChildAt(0).performClick();
        assertEquals(0, AppState.currentPage);
        assertTrue(PanelFragment.infoView.isShown());
        assertEquals("Home", title.label);
        assertTints(icons, theme, 0);
        // Going back home leaves an animation set on each of these views.
        for (View view : new View[]{PanelFragment.dockIcon0, PanelFragment.dockIcon1, PanelFragment.dockIcon2,
                PanelFragment.dockIcon3, PanelFragment.scrollView, PanelFragment.infoView,
                PanelFragment.batteryLayout, PanelFragment.settingsButton}) {
            assertNotNull(view.getAnimation());
        }
    }

    /** The tabs hold the home, music and dialer icons in that order; only the page's one is tinted. */
    private static void assertTints(List<IconView> icons, String theme, int page) {
        // Icon index equals page index; the other icons keep tint FFFFFF and colour 00FFFFFF,
        // while the page's icon gets the theme tint and colour 000000.
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(tab == page ? theme : "FFFFFF", icons.get(tab).tint);
            assertEquals(tab == page ? "000000" : "00FFFFFF", icons.get(tab).color);
        }
    }

    @Test
    public void aPageWithoutATabTintsNoIconAndKeepsTheTitle() {
        AppLabelView title = new AppLabelView(RuntimeEnvironment.getApplication());
        // Page 2 is set first so the title reads Dialer; page 5 has no tab, so the second setColor
        // must leave that label unchanged.
        AppState.currentPage = 2;
        title.setColor("4fc9c1");
        AppState.currentPage = 5;
        title.setColor("4fc9c1");
        assertEquals("Dialer", title.label);
        // With page 5 current, none of the three icon types counts as selected, so each keeps the
        // unselected tint and colour.
        for (int type = 0; type < 3; type++) {
            IconView icon = new IconView(90, 90, type, RuntimeEnvironment.getApplication(), "4fc9c1");
            icon.setColor("4fc9c1");
            assertEquals("FFFFFF", icon.tint);
            assertEquals("00FFFFFF", icon.color);
        }
    }
}
