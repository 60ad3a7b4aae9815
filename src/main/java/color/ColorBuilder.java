/*
 * Builds colour ints by joining a prefix to hex digits and parsing the result, for example "#4D"
 * plus "4fc9c1" gives "#4D4fc9c1".
 */
package color;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

/** Colour ints from a '#'-and-alpha prefix plus six hex digits. */
public final class ColorBuilder {
    private ColorBuilder() {
    }

    public static int parseColor(StringBuilder prefix, String hex) {
        // append changes the caller's builder, so each builder serves one colour. Color.parseColor
        // throws IllegalArgumentException on a malformed string.
        return Color.parseColor(prefix.append(hex).toString());
    }

    public static int build(String prefix, String hex) {
        return parseColor(new StringBuilder(prefix), hex);
    }

    /**
     * Only sets width and height layout params; no colour is involved.
     */
    public static void applyToView(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
