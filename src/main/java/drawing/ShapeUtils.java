/*
 * Helpers for shrinking a rectangle around a centre point and for setting a paint's style and
 * colour in one call.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.RectF;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

public final class ShapeUtils {
    private ShapeUtils() {
    }

    /** centre - width * (1 - ratio) / divisor: the near edge of a rect shrunk around centre. */
    public static float insetStart(RectF rect, float ratio, float divisor, float centre) {
        // For a width of 100, ratio 0.8, divisor 2 and centre 50, this gives 50 - 100 * 0.2 / 2 =
        // 40, and insetEnd gives 60.
        return centre - rect.width() * (1f - ratio) / divisor;
    }

    public static float insetEnd(RectF rect, float ratio, float divisor, float centre) {
        return centre + rect.width() * (1f - ratio) / divisor;
    }

    public static void applyStyleAndColor(Paint paint, Paint.Style style, String prefix, String hex) {
        // The style is set before the colour, which is parsed from the prefix plus the hex digits.
        paint.setStyle(style);
        ColorHelper.applyColor(prefix, hex, paint);
    }
}
