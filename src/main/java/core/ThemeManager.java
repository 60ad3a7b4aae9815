/*
 * The single shared holder of the current theme name; Launcher sets it when it starts.
 */
package core;

/** Knows the theme being shown. */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    public String current;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }
}
