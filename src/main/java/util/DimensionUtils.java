package util;

import android.text.TextPaint;

/** Sizes as fractions of a base value. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** value * numerator / denominator + add, e.g. (2340, 2, 100, 234) gives 280. */
    public static int scaledOffset(int value, int numerator, int denominator, int add) {
        return value * numerator / denominator + add;
    }

    public static void configureText(float unit, int numerator, int denominator, TextPaint paint) {
        paint.setTextSize(unit * numerator / denominator);
    }
}
