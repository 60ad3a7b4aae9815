package music;

/** Holds the one music player view that the music page moves into its layout. */
public final class MusicPlayerHolder {
    public final MusicPlayerView playerView;

    public MusicPlayerHolder(MusicPlayerView playerView) {
        this.playerView = playerView;
    }
}
