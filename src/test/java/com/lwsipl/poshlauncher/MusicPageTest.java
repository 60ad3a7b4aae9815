/*
 * Robolectric test of the music page's player layout and of how the stored repeat and shuffle
 * settings tint its buttons. startOnTheMusicPage writes both settings before starting the Launcher
 * and moves to page 1. It also checks that reaching the page hides the song list's back view. The
 * player comes from the static SideTabLayout.playerHolder, so a second start replaces the player
 * the first one returned. Button icons are identified by the drawable resource they were created
 * from.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialer.SideTabLayout;
import app.home.widget.GradientCircleView;
import music.MusicPlayerView;

@RunWith(RobolectricTestRunner.class)
public class MusicPageTest {
    private static MusicPlayerView startOnTheMusicPage(boolean repeat, boolean shuffle) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written before Device.start, so the new player reads these values while it is built.
        preferences.edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_key__is_repeat_on), repeat)
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_key__is_shuffle_on), shuffle).commit();
        Launcher launcher = Device.start();
        MusicPlayerView player = SideTabLayout.playerHolder.playerView;
        // Made visible first, so the GONE check below proves that moving to the music page hides
        // it.
        player.getMusicSongListBackView().setVisibility(View.VISIBLE);
        launcher.viewPager.setCurrentItem(1);
        assertTrue(player.isShown());
        assertEquals(View.GONE, player.getMusicSongListBackView().getVisibility());
        return player;
    }

    /** The image in a button circle: the circle is the box's first child, the image its first. */
    private static int circleImage(ViewGroup box) {
        GradientCircleView circle = (GradientCircleView) box.getChildAt(0);
        // getCreatedFromResId gives the drawable resource the image was loaded from, such as
        // R.drawable.play.
        return shadowOf(((ImageView) circle.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static PorterDuffColorFilter tint(int color) {
        // Builds the filter a tinted button is expected to carry, with the colour and SRC_ATOP
        // mode.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void musicPageLaysOutThePlayerAndTintsRepeatAndShuffleBySetting() {
        MusicPlayerView player = startOnTheMusicPage(true, false);
        assertEquals(R.drawable.play, circleImage(player.getPlayButtonView()));
        assertEquals(R.drawable.previous, circleImage(player.getPreviousButtonView()));
        assertEquals(R.drawable.next, circleImage(player.getNextButtonView()));
        assertEquals("Unknown", player.getSingerNameView().getText().toString());
        assertEquals("Unknown", player.getSongNameView().getText().toString());
        assertEquals("00:00", player.getSongStartTimeView().getText().toString());
        assertEquals("00:00", player.getSongEndTimeView().getText().toString());
        assertTrue(player.getEqualizerView().isShown());
        assertTrue(player.getSeekBarView().isShown());
        // In the repeat and shuffle boxes the icon image is the second child.
        ImageView repeat = (ImageView) player.getRepeatButtonView().getChildAt(1);
        ImageView shuffle = (ImageView) player.getShuffleButtonView().getChildAt(1);
        // Repeat is on, so it takes the theme colour; shuffle is off and stays white.
        assertEquals(tint(Color.parseColor("#4fc9c1")), repeat.getColorFilter());
        assertEquals(tint(Color.WHITE), shuffle.getColorFilter());

        // A second start with the settings swapped flips the two tints.
        player = startOnTheMusicPage(false, true);
        repeat = (ImageView) player.getRepeatButtonView().getChildAt(1);
        shuffle = (ImageView) player.getShuffleButtonView().getChildAt(1);
        assertEquals(tint(Color.WHITE), repeat.getColorFilter());
        assertEquals(tint(Color.parseColor("#4fc9c1")), shuffle.getColorFilter());
    }
}
