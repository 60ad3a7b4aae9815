package state;

import util.PreferenceStore;

/** State shared across the screen: the page shown, the status bar height in px and the settings. */
public final class AppState {
    public static int currentPage;
    public static int systemBarHeight;
    public static PreferenceStore preferences;

    private AppState() {
    }
}
