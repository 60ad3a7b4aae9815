package com.lwsipl.poshlauncher.customkeyboard;

/** Keeps the theme colour for keyboard 2. */
public final class CustomKeyboardView2 {
    public static String color;

    private CustomKeyboardView2() {
    }

    public static void setColor(String color) {
        CustomKeyboardView2.color = color;
    }
}
