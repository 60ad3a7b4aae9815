package geometry;

import android.graphics.Paint;

public final class GeometryUtil {
    private GeometryUtil() {
    }

    /** Sets the style and starts a colour with the given prefix. */
    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static double pointX(double angle, int radius, int centerX) {
        return centerX + radius * Math.cos(angle);
    }
}
