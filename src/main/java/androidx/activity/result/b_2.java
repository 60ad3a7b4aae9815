package androidx.activity.result;

import android.view.View;

/** Holds the one music player view that the music page moves into its layout. */
public final class b_2 {
    public final View playerView;

    public b_2(View playerView) {
        this.playerView = playerView;
    }
}
