/*
 * Builds the music player panel as a vertical, transparent LinearLayout whose lower, stretching
 * area holds a shared player view and a set of pulse, gradient-circle and border views. Screen
 * size, size unit and theme color are read from Launcher.instance on each build, and every size
 * and position comes from them and from a usable height h, which is the screen height less
 * SideTabLayout.unitSize. The player view and its sub-containers belong to
 * SideTabLayout.playerHolder and outlive each build. Each build therefore detaches the player view
 * from its old parent, empties every sub-container it adds children to, and restyles the labels,
 * seek bar and equalizer in place. Each new pulse, circle, border and button view is handed to
 * Launcher.viewRegistry, and the shuffle and repeat icons are tinted from stored settings.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.widget.BlankView;
import app.home.widget.BorderView;
import app.home.widget.GradientCircleView;
import app.home.widget.PulsingView;
import util.DimensionUtils;
import color.ColorBuilder;
import music.EqualizerView;
import app.home.button.AppsButton;

import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.R;

/**
 * Fragment that keeps the panel's measurements in public fields; they are filled only when
 * onCreateView runs and hold Java defaults (zero or null) before that.
 */
public class MusicPlayerFragment extends Fragment {
    /**
     * Set from requireContext() on each build and used to create every new view; requireContext
     * throws IllegalStateException when the fragment is not attached.
     */
    public Context context;
    /**
     * Screen width less one sixth of it, for example 1080 - 180 = 900; most horizontal sizes below
     * are fractions of this value.
     */
    public int panelWidth;
    public int screenHeight;
    /**
     * Passed to every decorative view, and with "#" prepended it is parsed for the repeat and
     * shuffle icon tints.
     */
    public String themeColor;
    /**
     * Paddings and small offsets below are multiples of this unit, for example 8 units of padding
     * on the album image.
     */
    public int sizeUnit;
    /**
     * Button squares use fractions of the full screen width rather than of panelWidth, so they
     * keep their size if the panel ratio changes.
     */
    public int screenWidth;

    /**
     * Only delegates to Fragment.onCreate; all view work happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-reads the launcher metrics on every call, so a rebuild picks up a new screen size or
     * theme color. It then moves the shared player view into the fresh panel and returns that
     * panel.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // These values are copied into fields first because every size computed below depends on
        // them.
        this.screenWidth = Launcher.instance.screenWidth;
        this.screenHeight = Launcher.instance.screenHeight;
        this.sizeUnit = Launcher.instance.sizeUnit;
        this.panelWidth = this.screenWidth - (this.screenWidth / 6);
        // Height used for all vertical placement below; for example 1920 - 120 gives 1800, which
        // is the h used in the worked numbers in this method.
        int h = this.screenHeight - SideTabLayout.unitSize;
        this.themeColor = Launcher.instance.getThemeColor();
        this.context = this.requireContext();
        LinearLayout ll_panel = new LinearLayout(this.context);
        // The panel fills the height it is given.
        ll_panel.setLayoutParams(new LinearLayout.LayoutParams(this.panelWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        ll_panel.setOrientation(LinearLayout.VERTICAL);
        ll_panel.setBackgroundColor(0);
        // Top spacer one tenth of the screen height tall, so the content area starts below it.
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.screenHeight / 10));
        linearLayout.setBackgroundColor(0);
        ll_panel.addView(linearLayout);
        // With weight 1 and wrap height, blankView takes all the height left after the spacer, and
        // every decorative and player view is then positioned inside it with setX and setY.
        BlankView blankView = new BlankView(this.context);
        blankView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        blankView.setBackgroundColor(0);
        ll_panel.addView(blankView);
        // A thin band panelWidth - 5 units wide and h/18 tall, centred horizontally,
        // and it sits at h/2 + h/10, for example 1080 when h is 1800.
        GradientCircleView gradientCircleView = new GradientCircleView((this.panelWidth - this.sizeUnit * 5), h / 18, 1, this.context, this.themeColor);
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams((this.panelWidth - this.sizeUnit * 5), h / 18);
        gradientCircleView.setLayoutParams(rl_params);
        rl_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gradientCircleView.setY((h / 2) + (h / 10));
        gradientCircleView.setBackgroundColor(0);
        // Registered with the launcher's view registry, as is each new pulse, circle, border and
        // button view built below.
        Launcher.viewRegistry.register(gradientCircleView);
        blankView.addView(gradientCircleView);
        // Outer pulse, panelWidth less an eighth wide and two thirds of that tall: 788 by 525 for
        // a panel of 900. Its animation flag is fixed at false, unlike the inner album pulse.
        PulsingView pulsingView = new PulsingView(this.context, this.panelWidth - (this.panelWidth / 8), ((this.panelWidth - (this.panelWidth / 8)) * 2) / 3, this.themeColor, false);
        RelativeLayout.LayoutParams rl_params_pulseView = new RelativeLayout.LayoutParams(this.panelWidth - (this.panelWidth / 8), ((this.panelWidth - (this.panelWidth / 8)) * 2) / 3);
        pulsingView.setLayoutParams(rl_params_pulseView);
        rl_params_pulseView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Its top sits at h/15 (120 when h is 1800), and the play, previous and next buttons are
        // placed against its bottom edge, h/15 plus its height.
        pulsingView.setY(h / 15);
        pulsingView.setBackgroundColor(0);
        Launcher.viewRegistry.register(pulsingView);
        blankView.addView(pulsingView);
        // The shared player view is moved from its previous parent into this panel
        View view = SideTabLayout.playerHolder.playerView;
        // The player view spans the full screen width, not just the panel, and is centred
        // in blankView.
        RelativeLayout.LayoutParams rl_params_musicPlayerView = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_params_musicPlayerView.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(rl_params_musicPlayerView);
        view.setBackgroundColor(0);
        // addView throws IllegalStateException for a view that already has a parent, so a player
        // view still held by an earlier panel must be removed from it first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        blankView.addView(view);
        // Base view of the shared player, stretched to fill its parent and made transparent.
        View baseView = SideTabLayout.playerHolder.playerView.getMusicBaseView();
        RelativeLayout.LayoutParams rl_params_base = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_params_base.addRule(RelativeLayout.CENTER_IN_PARENT);
        baseView.setLayoutParams(rl_params_base);
        baseView.setBackgroundColor(0);
        // Applies ColorBuilder to the player's song-list back view with a full-width, h-tall size.
        ColorBuilder.applyToView(RelativeLayout.LayoutParams.MATCH_PARENT, h, SideTabLayout.playerHolder.playerView.getMusicSongListBackView());
        // Each player sub-container keeps its children between calls. Each one is emptied before
        // it is refilled; without that, every rebuild would stack another set of circles and
        // icons. albumAreaWidth is three quarters of the panel width: 675 for panelWidth 900, which
        // gives an album box of 630 by 405.
        int albumAreaWidth = this.panelWidth - (this.panelWidth / 4);
        SideTabLayout.playerHolder.playerView.getAlbumButtonView().removeAllViews();
        RelativeLayout albumButtonView = SideTabLayout.playerHolder.playerView.getAlbumButtonView();
        RelativeLayout.LayoutParams rl_params_albumButtonView = new RelativeLayout.LayoutParams(albumAreaWidth - (albumAreaWidth / 15), (((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15)));
        albumButtonView.setLayoutParams(rl_params_albumButtonView);
        rl_params_albumButtonView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This centres the album box on a box (albumAreaWidth*2)/3 high that starts at
        // h/15. With albumAreaWidth 675, that is 225 + h/15 - 202.
        albumButtonView.setY((((albumAreaWidth * 2) / 3) / 2) + (h / 15) - ((((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15)) / 2));
        // Inner album pulse, the same size as the album box; its animation flag comes from the
        // stored animation preference, which defaults to true when nothing is stored.
        PulsingView insidePlseView = new PulsingView(this.context, albumAreaWidth - (albumAreaWidth / 15), (((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15)), this.themeColor, SideTabLayout.settings.getBoolean(R.string.pref_key__animation_status, true));
        RelativeLayout.LayoutParams rl_params_insidePlseView = new RelativeLayout.LayoutParams(albumAreaWidth - (albumAreaWidth / 15), ((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15));
        insidePlseView.setLayoutParams(rl_params_insidePlseView);
        rl_params_insidePlseView.addRule(RelativeLayout.CENTER_IN_PARENT);
        insidePlseView.setBackgroundColor(0);
        Launcher.viewRegistry.register(insidePlseView);
        // This is the only view here also registered as animated, and it is also the only pulse
        // whose animation flag follows the preference.
        Launcher.viewRegistry.registerAnimated(insidePlseView);
        // Index 0 makes it the first child of the album box, so the second pulse added at index 1
        // is drawn over it.
        albumButtonView.addView(insidePlseView, 0);
        ImageView imageView = new ImageView(this.context);
        RelativeLayout.LayoutParams rl_params_imageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_params_imageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(rl_params_imageView);
        // Insets the note image by eight units per side, 80 pixels when sizeUnit is 10, and
        // CENTER_CROP fills the remaining area.
        imageView.setPadding(this.sizeUnit * 8, this.sizeUnit * 8, this.sizeUnit * 8, this.sizeUnit * 8);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(false);
        imageView.setImageResource(R.drawable.music_node);
        insidePlseView.addView(imageView, 0);
        // Second album pulse of the same size with animation always off; at index 1 it is drawn
        // above the inner pulse and its image.
        PulsingView pulsingViewAlbam = new PulsingView(this.context, albumAreaWidth - (albumAreaWidth / 15), (((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15)), this.themeColor, false);
        RelativeLayout.LayoutParams params_pulsingViewAlbam = new RelativeLayout.LayoutParams(albumAreaWidth - (albumAreaWidth / 15), (((albumAreaWidth * 2) / 3) - (albumAreaWidth / 15)));
        pulsingViewAlbam.setLayoutParams(params_pulsingViewAlbam);
        params_pulsingViewAlbam.addRule(RelativeLayout.CENTER_IN_PARENT);
        pulsingViewAlbam.setBackgroundColor(0);
        Launcher.viewRegistry.register(pulsingViewAlbam);
        albumButtonView.addView(pulsingViewAlbam, 1);
        // The song and singer labels come from the shared player; each is two thirds of the panel
        // wide (600 for 900) and centred horizontally.
        TextView songNameView = SideTabLayout.playerHolder.playerView.getSongNameView();
        RelativeLayout.LayoutParams rl_params_songNameView = new RelativeLayout.LayoutParams(this.panelWidth - (this.panelWidth / 3), RelativeLayout.LayoutParams.WRAP_CONTENT);
        songNameView.setLayoutParams(rl_params_songNameView);
        // sizeUnit * 2 / 2 equals sizeUnit, so three sides get one unit of padding and the right
        // side gets four.
        songNameView.setPadding(this.sizeUnit * 2 / 2, this.sizeUnit * 2 / 2, this.sizeUnit * 4, this.sizeUnit * 2 / 2);
        // h/2 less h/100, which is 900 - 18 = 882 when h is 1800.
        songNameView.setY((h / 2) - (h / 100));
        songNameView.setX(0);
        rl_params_songNameView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Marquee scrolling runs only while a TextView is single-line and selected, which is why
        // setSingleLine(true) and setSelected(true) follow. The repeat limit of 5000 keeps the
        // text scrolling.
        songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameView.setMarqueeRepeatLimit(5000);
        songNameView.setSingleLine(true);
        songNameView.setSelected(true);
        songNameView.setGravity(Gravity.CENTER);
        songNameView.setMaxLines(1);
        songNameView.setTextColor(Color.WHITE);
        songNameView.setTypeface(Launcher.instance.getTypeface());
        TextView singerNameView = SideTabLayout.playerHolder.playerView.getSingerNameView();
        RelativeLayout.LayoutParams rl_params_singerNameView = new RelativeLayout.LayoutParams(this.panelWidth - (this.panelWidth / 3), RelativeLayout.LayoutParams.WRAP_CONTENT);
        singerNameView.setLayoutParams(rl_params_singerNameView);
        singerNameView.setPadding(this.sizeUnit * 2 / 2, this.sizeUnit * 2 / 2, this.sizeUnit * 4, this.sizeUnit * 2 / 2);
        // Vertical position comes from DimensionUtils.scaledOffset with h, 3, 100 and h/2.
        singerNameView.setY(DimensionUtils.scaledOffset(h, 3, 100, h / 2));
        singerNameView.setX(0);
        rl_params_singerNameView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The singer label is reset to the Unknown string on each build, while the song label
        // keeps whatever text it already holds.
        singerNameView.setText(this.context.getResources().getString(R.string.Unknown));
        singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerNameView.setMarqueeRepeatLimit(5000);
        singerNameView.setSingleLine(true);
        singerNameView.setSelected(true);
        singerNameView.setGravity(Gravity.CENTER);
        singerNameView.setMaxLines(1);
        singerNameView.setTextColor(Color.WHITE);
        singerNameView.setTypeface(Launcher.instance.getTypeface());
        SideTabLayout.playerHolder.playerView.getSongsListButtonView().removeAllViews();
        RelativeLayout songsListButtonView = SideTabLayout.playerHolder.playerView.getSongsListButtonView();
        // Playlist button container, a screen-width eighth square: 135 for a 1080 screen.
        RelativeLayout.LayoutParams rl_params_songsListButtonView = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        songsListButtonView.setLayoutParams(rl_params_songsListButtonView);
        // The button is pinned to the parent's bottom, and setY(-sizeUnit) lifts it one unit
        // above that edge.
        rl_params_songsListButtonView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Centres the container in the panel: 450 - 67 = 383 for a panel of 900 on a 1080 screen.
        songsListButtonView.setX((this.panelWidth / 2) - ((this.screenWidth / 8) / 2));
        songsListButtonView.setY(-this.sizeUnit);
        // The AppsButton fills the container, and the playlist icon inside it is padded two units
        // on each side.
        AppsButton button2 = new AppsButton(this.screenWidth / 8, this.screenWidth / 8, this.context, this.themeColor);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        button2.setLayoutParams(rlp);
        button2.setBackgroundColor(0);
        songsListButtonView.addView(button2);
        Launcher.viewRegistry.register(button2);
        ImageView imageViewBtn = new ImageView(this.context);
        RelativeLayout.LayoutParams rl_params_playImageView = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        imageViewBtn.setLayoutParams(rl_params_playImageView);
        rl_params_playImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageViewBtn.setPadding(this.sizeUnit * 2, this.sizeUnit * 2, this.sizeUnit * 2, this.sizeUnit * 2);
        imageViewBtn.setImageResource(R.drawable.playlist);
        button2.addView(imageViewBtn);
        // halfUnit * 2 pads the previous, next, repeat and shuffle icons by about a unit; for odd
        // sizes it loses one pixel.
        int halfUnit = this.sizeUnit / 2;
        // pulseWidth repeats the outer pulse's width so the play, previous and next rows can line
        // up with its bottom edge.
        int pulseWidth = this.panelWidth - (this.panelWidth / 8);
        SideTabLayout.playerHolder.playerView.getPlayButtonView().removeAllViews();
        RelativeLayout playButtonView = SideTabLayout.playerHolder.playerView.getPlayButtonView();
        // Play container is a sixth of the screen width, 180 for 1080, and its X of 450 - 90 = 360
        // centres it in a 900 panel.
        RelativeLayout.LayoutParams rl_params_playButtonView = new RelativeLayout.LayoutParams(this.screenWidth / 6, this.screenWidth / 6);
        playButtonView.setLayoutParams(rl_params_playButtonView);
        playButtonView.setX((this.panelWidth / 2) - ((this.screenWidth / 6) / 2));
        // Centres the play button on the outer pulse's bottom edge: the pulse top h/15, plus the
        // pulse height, less half the button (screenWidth/12). With h 1800 that is 120 + 525 - 90
        // = 555.
        playButtonView.setY((h / 15) + ((pulseWidth * 2) / 3) - (this.screenWidth / 12));
        playButtonView.setBackgroundColor(0);
        // The circle fills the play container, and the play icon, a ninth of the screen width with
        // a one-unit inset, is centred inside it.
        GradientCircleView playCircleView = new GradientCircleView(this.screenWidth / 6, this.screenWidth / 6, 0, this.context, this.themeColor);
        RelativeLayout.LayoutParams playCircleViewLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 6, this.screenWidth / 6);
        playCircleView.setLayoutParams(playCircleViewLayoutParams);
        playCircleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playCircleView.setBackgroundColor(0);
        Launcher.viewRegistry.register(playCircleView);
        playButtonView.addView(playCircleView, 0);
        ImageView playButtonImage = new ImageView(this.context);
        RelativeLayout.LayoutParams params_playButtonImage = new RelativeLayout.LayoutParams(this.screenWidth / 9, this.screenWidth / 9);
        playButtonImage.setLayoutParams(params_playButtonImage);
        params_playButtonImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButtonImage.setPadding(this.sizeUnit, this.sizeUnit, this.sizeUnit, this.sizeUnit);
        playButtonImage.setImageResource(R.drawable.play);
        playCircleView.addView(playButtonImage, 0);
        SideTabLayout.playerHolder.playerView.getPreviousButtonView().removeAllViews();
        RelativeLayout previousButtonView = SideTabLayout.playerHolder.playerView.getPreviousButtonView();
        // Previous and next containers are screen-width eighths, 135 for 1080, and their icons are
        // tenths, 108.
        RelativeLayout.LayoutParams paramsPreviousButtonView = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        previousButtonView.setLayoutParams(paramsPreviousButtonView);
        // X is counted in screen widths, not from the panel: 135 for a 1080 screen.
        previousButtonView.setX((this.screenWidth / 8));
        // screenWidth/16 is half the button, so this centres it on the same pulse edge as the play
        // button: 120 + 525 - 67 = 578 when h is 1800 on a 1080 screen.
        previousButtonView.setY((h / 15) + ((pulseWidth * 2) / 3) - (this.screenWidth / 16));
        previousButtonView.setBackgroundColor(0);
        GradientCircleView previousCircleView = new GradientCircleView(this.screenWidth / 8, this.screenWidth / 8, 0, this.context, this.themeColor);
        RelativeLayout.LayoutParams previousCircleViewLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        previousCircleView.setLayoutParams(previousCircleViewLayoutParams);
        previousCircleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        previousCircleView.setBackgroundColor(0);
        Launcher.viewRegistry.register(previousCircleView);
        previousButtonView.addView(previousCircleView);
        ImageView previousButtonImage = new ImageView(this.context);
        RelativeLayout.LayoutParams paramsPreviousButtonImage = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        previousButtonImage.setLayoutParams(paramsPreviousButtonImage);
        paramsPreviousButtonImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        previousButtonImage.setPadding(halfUnit * 2, halfUnit * 2, halfUnit * 2, halfUnit * 2);
        previousButtonImage.setImageResource(R.drawable.previous);
        previousCircleView.addView(previousButtonImage);
        SideTabLayout.playerHolder.playerView.getNextButtonView().removeAllViews();
        RelativeLayout nextButtonView = SideTabLayout.playerHolder.playerView.getNextButtonView();
        RelativeLayout.LayoutParams paramsNextButtonView = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        nextButtonView.setLayoutParams(paramsNextButtonView);
        // Next sits at half the screen width plus a twelfth, 540 + 90 = 630 for 1080; its Y
        // matches the previous button.
        nextButtonView.setX((this.screenWidth / 2) + (this.screenWidth / 12));
        nextButtonView.setY((h / 15) + ((pulseWidth * 2) / 3) - (this.screenWidth / 16));
        nextButtonView.setBackgroundColor(0);
        GradientCircleView nextCircleView = new GradientCircleView(this.screenWidth / 8, this.screenWidth / 8, 0, this.context, this.themeColor);
        RelativeLayout.LayoutParams nextCircleViewLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 8, this.screenWidth / 8);
        nextCircleView.setLayoutParams(nextCircleViewLayoutParams);
        nextCircleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextCircleView.setBackgroundColor(0);
        Launcher.viewRegistry.register(nextCircleView);
        nextButtonView.addView(nextCircleView);
        ImageView nextButtonImage = new ImageView(this.context);
        RelativeLayout.LayoutParams paramsNextButtonImage = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        nextButtonImage.setLayoutParams(paramsNextButtonImage);
        paramsNextButtonImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextButtonImage.setPadding(halfUnit * 2, halfUnit * 2, halfUnit * 2, halfUnit * 2);
        nextButtonImage.setImageResource(R.drawable.next);
        nextCircleView.addView(nextButtonImage);
        SideTabLayout.playerHolder.playerView.getRepeatButtonView().removeAllViews();
        RelativeLayout repeatButtonView = SideTabLayout.playerHolder.playerView.getRepeatButtonView();
        // Repeat and shuffle share a screen-width tenth square (108 for 1080) and a row at h less
        // a quarter, 1350 when h is 1800.
        RelativeLayout.LayoutParams repeatButtonViewLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        repeatButtonView.setLayoutParams(repeatButtonViewLayoutParams);
        // Right-hand placement: 900 - 120 - 10 = 770 for a panel of 900, a 1080 screen and a unit
        // of 10.
        repeatButtonView.setX(this.panelWidth - (this.screenWidth / 9) - this.sizeUnit);
        repeatButtonView.setY(h - (h / 4));
        // The border ring goes in at child index 0, below the icon, which is added at index 1.
        BorderView repeatCircleView = new BorderView(this.screenWidth / 10, this.screenWidth / 10, 2, this.context, this.themeColor);
        repeatCircleView.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10));
        repeatCircleView.setBackgroundColor(0);
        Launcher.viewRegistry.register(repeatCircleView);
        repeatButtonView.addView(repeatCircleView, 0);
        ImageView repeatButtonImage = new ImageView(this.context);
        RelativeLayout.LayoutParams paramsRepeatButtonImage = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        repeatButtonImage.setLayoutParams(paramsRepeatButtonImage);
        paramsRepeatButtonImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        repeatButtonImage.setImageResource(R.drawable.repeate_image);
        repeatButtonImage.setPadding(halfUnit * 2, halfUnit * 2, halfUnit * 2, halfUnit * 2);
        repeatButtonView.addView(repeatButtonImage, 1);
        // Tint the icon with the theme color while repeat is on
        if (SideTabLayout.settings.getBoolean(R.string.pref_key__is_repeat_on, false)) {
            // Color.parseColor throws IllegalArgumentException when "#" plus the color string
            // cannot be parsed; here the color is read again from the launcher, not from
            // themeColor.
            repeatButtonImage.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        } else {
            // The icon shows untinted white while repeat is off.
            repeatButtonImage.setColorFilter(Color.WHITE);
        }
        // An empty layout of the same size is added last, so it is the topmost child over the ring
        // and the icon.
        RelativeLayout repeatTransparentImageView = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams paramsRepeatTransparentImageView = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        repeatTransparentImageView.setLayoutParams(paramsRepeatTransparentImageView);
        repeatButtonView.addView(repeatTransparentImageView);
        SideTabLayout.playerHolder.playerView.getShuffleButtonView().removeAllViews();
        RelativeLayout shuffleButtonView = SideTabLayout.playerHolder.playerView.getShuffleButtonView();
        RelativeLayout.LayoutParams paramsShuffleButtonView = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        shuffleButtonView.setLayoutParams(paramsShuffleButtonView);
        // Shuffle mirrors repeat at the left edge, one unit in, on the same row at h - h/4.
        shuffleButtonView.setX(this.sizeUnit);
        shuffleButtonView.setY(h - (h / 4));
        BorderView shuffleCircleView = new BorderView(this.screenWidth / 10, this.screenWidth / 10, 2, this.context, this.themeColor);
        shuffleCircleView.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10));
        shuffleCircleView.setBackgroundColor(0);
        Launcher.viewRegistry.register(shuffleCircleView);
        shuffleButtonView.addView(shuffleCircleView);
        ImageView shuffleButtonImage = new ImageView(this.context);
        RelativeLayout.LayoutParams paramsShuffleButtonImage = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        shuffleButtonImage.setLayoutParams(paramsShuffleButtonImage);
        paramsShuffleButtonImage.addRule(RelativeLayout.CENTER_IN_PARENT);
        shuffleButtonImage.setImageResource(R.drawable.shuffel_image);
        shuffleButtonImage.setPadding(halfUnit * 2, halfUnit * 2, halfUnit * 2, halfUnit * 2);
        shuffleButtonView.addView(shuffleButtonImage);
        // Tint the icon with the theme color while shuffle is on
        if (SideTabLayout.settings.isShuffleOn()) {
            shuffleButtonImage.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        } else {
            shuffleButtonImage.setColorFilter(Color.WHITE);
        }
        // As with repeat, the container ends with an empty same-size layout on top; this one also
        // carries a CENTER_IN_PARENT rule.
        RelativeLayout shuffleTransparentImageView = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams paramsShuffleTransparentImageView = new RelativeLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10);
        shuffleTransparentImageView.setLayoutParams(paramsShuffleTransparentImageView);
        paramsShuffleTransparentImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        shuffleButtonView.addView(shuffleTransparentImageView);
        // The equalizer is emptied but gets no new children here; it is only resized, made
        // transparent and placed.
        SideTabLayout.playerHolder.playerView.getEqualizerView().removeAllViews();
        EqualizerView equalizerView = SideTabLayout.playerHolder.playerView.getEqualizerView();
        // Two thirds of the panel wide and h/7 tall: 600 by 257 for a panel of 900 and h of 1800.
        RelativeLayout.LayoutParams rl_params_equlaizerView = new RelativeLayout.LayoutParams(this.panelWidth - (this.panelWidth / 3), h / 7);
        equalizerView.setLayoutParams(rl_params_equlaizerView);
        rl_params_equlaizerView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        equalizerView.setBackgroundColor(0);
        Launcher.viewRegistry.register(equalizerView);
        // Top at h/2 + h/5, 1260 when h is 1800, below the gradient band, which starts at 1080 and
        // is 100 tall.
        equalizerView.setY((h / 2) + (h / 5));
        // Seek bar with the elapsed and total time labels on either side
        int seekBarWidth = (this.panelWidth - (this.sizeUnit * 8)) - (this.sizeUnit * 15);
        // Centre line of the seek row, h/2 + h/36 + h/10: 900 + 50 + 180 = 1130 when h is 1800.
        // The bar and both labels are set to this less half the label height, 1115.
        int seekRowY = (h / 2) + (h / 36) + (h / 10);
        int timeLabelHeight = Launcher.instance.sizeUnit * 3;
        int seekBarExtraHeight = Launcher.instance.sizeUnit / 2;
        // The bar is 3.5 units tall, but setY subtracts only half the label height, so its top edge
        // lines up with the labels' top edge.
        RelativeLayout.LayoutParams rl_params_seeksbarview = new RelativeLayout.LayoutParams(seekBarWidth, timeLabelHeight + seekBarExtraHeight);
        SideTabLayout.playerHolder.playerView.getSeekBarView().setLayoutParams(rl_params_seeksbarview);
        rl_params_seeksbarview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        SideTabLayout.playerHolder.playerView.getSeekBarView().setY(seekRowY - (timeLabelHeight / 2));
        SideTabLayout.playerHolder.playerView.getSeekBarView().setX(0);
        TextView songStartTimeView = SideTabLayout.playerHolder.playerView.getSongStartTimeView();
        // Each time label is 1/8 of the panel width less 8 units, and 3 units tall: 102 by 30 for
        // a panel of 900 and a unit of 10.
        RelativeLayout.LayoutParams rl_params_songStartTimeView = new RelativeLayout.LayoutParams((this.panelWidth - (this.sizeUnit * 8)) / 8, timeLabelHeight);
        songStartTimeView.setLayoutParams(rl_params_songStartTimeView);
        // The start label is pinned to the left edge and the end label to the right
        // edge. Their X offsets of plus and minus four units then pull each label the same
        // distance inward.
        rl_params_songStartTimeView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        songStartTimeView.setGravity(Gravity.CENTER);
        // Both time labels are reset to 00:00 on every build.
        songStartTimeView.setText("00:00");
        songStartTimeView.setTextColor(Color.WHITE);
        songStartTimeView.setMaxLines(1);
        songStartTimeView.setEllipsize(TextUtils.TruncateAt.END);
        songStartTimeView.setTypeface(Launcher.instance.getTypeface());
        songStartTimeView.setX(Launcher.instance.sizeUnit * 4);
        songStartTimeView.setY(seekRowY - (timeLabelHeight / 2));
        TextView songEndTimeView = SideTabLayout.playerHolder.playerView.getSongEndTimeView();
        RelativeLayout.LayoutParams rl_params_songEndTimeView = new RelativeLayout.LayoutParams((this.panelWidth - (this.sizeUnit * 8)) / 8, timeLabelHeight);
        songEndTimeView.setLayoutParams(rl_params_songEndTimeView);
        rl_params_songEndTimeView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        songEndTimeView.setGravity(Gravity.CENTER);
        songEndTimeView.setText("00:00");
        songEndTimeView.setTextColor(Color.WHITE);
        songEndTimeView.setMaxLines(1);
        songEndTimeView.setEllipsize(TextUtils.TruncateAt.END);
        songEndTimeView.setTypeface(Launcher.instance.getTypeface());
        songEndTimeView.setX(-Launcher.instance.sizeUnit * 4);
        songEndTimeView.setY(seekRowY - (timeLabelHeight / 2));
        // The returned panel now holds the shared player view, so any panel built earlier no
        // longer contains it.
        return ll_panel;
    }
}
