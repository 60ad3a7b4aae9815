package com.lwsipl.poshlauncher.customkeyboard;

import android.graphics.Paint;

import color.ColorBuilder;

/** Paint colours from a '#'-and-alpha prefix plus six hex digits, and the y of a point on a circle. */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(ColorBuilder.parseColor(prefix, hex));
    }

    public static void applyColor(String prefix, String hex, Paint paint) {
        paint.setColor(ColorBuilder.build(prefix, hex));
    }

    public static double pointY(double angle, int radius, int centerY) {
        return centerY + radius * Math.sin(angle);
    }
}
