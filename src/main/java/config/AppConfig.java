/*
 * Holds one shared static string, which is null until something sets it.
 */
package config;

public final class AppConfig {
    public static String value;

    private AppConfig() {
    }
}
