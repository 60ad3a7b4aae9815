package app.home.utils;

public final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * The start of a row of count items of size that ends margin above the end of available, e.g.
     * (120, 4, 2150, 117) gives 1913.
     */
    public static int getStartPosition(int size, int count, int available, int margin) {
        return available - margin - size;
    }
}
