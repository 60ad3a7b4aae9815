/*
 * Builds the music player's views once and keeps them for MusicPlayerFragment to size and place.
 * Most of them go into a base view through add. A song-list view is added after the base view, so
 * it draws above it, and starts GONE. The getters return the same instances on every call, so
 * changes made through them affect the live views.
 */
package music;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lwsipl.poshlauncher.R;

/**
 * The music player's views, built once: a base view holding the button boxes, the song and singer
 * names, the seek bar with its two times and the equalizer, and a song-list view, hidden at first.
 * MusicPlayerFragment sizes and places them.
 */
public final class MusicPlayerView extends RelativeLayout {
    /**
     * The first child of this view, and the parent of every control built through add.
     */
    private final RelativeLayout musicBaseView;
    /**
     * The second child of this view, separate from the base view and hidden until shown.
     */
    private final RelativeLayout musicSongListBackView;
    private final RelativeLayout albumButtonView;
    private final RelativeLayout playButtonView;
    private final RelativeLayout previousButtonView;
    private final RelativeLayout nextButtonView;
    private final RelativeLayout repeatButtonView;
    private final RelativeLayout shuffleButtonView;
    private final RelativeLayout songsListButtonView;
    private final TextView songNameView;
    private final TextView singerNameView;
    private final SeekBar seekBarView;
    private final TextView songStartTimeView;
    private final TextView songEndTimeView;
    private final EqualizerView equalizerView;

    public MusicPlayerView(Context context) {
        super(context);
        musicBaseView = new RelativeLayout(context);
        // Added before the song list so that the list, added last, draws on top.
        addView(musicBaseView);
        albumButtonView = add(new RelativeLayout(context));
        playButtonView = add(new RelativeLayout(context));
        previousButtonView = add(new RelativeLayout(context));
        nextButtonView = add(new RelativeLayout(context));
        repeatButtonView = add(new RelativeLayout(context));
        shuffleButtonView = add(new RelativeLayout(context));
        songsListButtonView = add(new RelativeLayout(context));
        songNameView = add(new TextView(context));
        // The song name starts with the Unknown string until a song is set.
        songNameView.setText(R.string.Unknown);
        singerNameView = add(new TextView(context));
        seekBarView = add(new SeekBar(context));
        songStartTimeView = add(new TextView(context));
        songEndTimeView = add(new TextView(context));
        // EqualizerView reads the theme colour from Launcher.instance, so the launcher must exist
        // before this view is built.
        equalizerView = add(new EqualizerView(context));
        musicSongListBackView = new RelativeLayout(context);
        // GONE rather than INVISIBLE, so the hidden list takes no layout space.
        musicSongListBackView.setVisibility(View.GONE);
        addView(musicSongListBackView);
    }

    /**
     * Attaches the view to the base view and returns it with its own type, so each field can be
     * assigned in one line.
     */
    private <T extends View> T add(T view) {
        musicBaseView.addView(view);
        return view;
    }

    public View getMusicBaseView() {
        return musicBaseView;
    }

    public View getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
