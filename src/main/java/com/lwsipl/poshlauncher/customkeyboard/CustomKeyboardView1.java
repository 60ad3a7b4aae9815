package com.lwsipl.poshlauncher.customkeyboard;

/** Keeps the theme colour for keyboard 1. */
public final class CustomKeyboardView1 {
    public static String color;

    private CustomKeyboardView1() {
    }

    public static void setColor(String color) {
        CustomKeyboardView1.color = color;
    }
}
