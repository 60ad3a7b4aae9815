/*
 * Wraps the app's default SharedPreferences so callers pass string resource ids instead of key
 * strings. Each read or write turns the id into its key with the held Context, then uses the
 * preferences object fetched once in the constructor. Typed getters return the caller's default
 * when nothing is stored. Named getters fix the keys and defaults for the weather and music
 * settings. Writes go through apply(), so a read that follows sees the new value at once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lwsipl.poshlauncher.R;

/** The app's default settings, keyed by string resource ids. */
public final class PreferenceStore {
    /**
     * Used on every call to turn a resource id into its key string; an id that is not a string
     * resource makes getString throw Resources.NotFoundException.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        // The default shared preferences, so values written by any code that opens
        // PreferenceManager.getDefaultSharedPreferences are read here under the same keys.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(int keyId, boolean defaultValue) {
        // If another type is stored under the key, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return preferences.getBoolean(context.getString(keyId), defaultValue);
    }

    public int getInt(int keyId, int defaultValue) {
        return preferences.getInt(context.getString(keyId), defaultValue);
    }

    public String getString(int keyId, String defaultValue) {
        return preferences.getString(context.getString(keyId), defaultValue);
    }

    public void putString(int keyId, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get straight after sees the new value.
        preferences.edit().putString(context.getString(keyId), value).apply();
    }

    public void putBoolean(int keyId, boolean value) {
        preferences.edit().putBoolean(context.getString(keyId), value).apply();
    }

    /** A colour is kept as its hex digits. */
    public void putColor(int keyId, String hexColor) {
        // Stored as a plain string, so it is read back with getString and the same key id.
        putString(keyId, hexColor);
    }

    public String getTemperatureUnit() {
        // "C" is returned until a unit has been stored.
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public String getLocation() {
        // An unset location comes back as the empty string, not null.
        return getString(R.string.pref_key__location, "");
    }

    public boolean isShuffleOn() {
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }

    public int getDay1Min() {
        // Each day getter falls back to 5 for the minimum and 10 for the maximum, so an unset day
        // 3 reads as 5 and 10.
        return getInt(R.string.pref_key__temp_min_day1, 5);
    }

    public int getDay1Max() {
        return getInt(R.string.pref_key__temp_max_day1, 10);
    }

    public int getDay2Min() {
        return getInt(R.string.pref_key__temp_min_day2, 5);
    }

    public int getDay2Max() {
        return getInt(R.string.pref_key__temp_max_day2, 10);
    }

    public int getDay3Min() {
        return getInt(R.string.pref_key__temp_min_day3, 5);
    }

    public int getDay3Max() {
        return getInt(R.string.pref_key__temp_max_day3, 10);
    }

    public int getDay4Min() {
        return getInt(R.string.pref_key__temp_min_day4, 5);
    }

    public int getDay4Max() {
        return getInt(R.string.pref_key__temp_max_day4, 10);
    }

    public int getDay5Min() {
        return getInt(R.string.pref_key__temp_min_day5, 5);
    }

    public int getDay5Max() {
        return getInt(R.string.pref_key__temp_max_day5, 10);
    }

    public int getDay6Min() {
        return getInt(R.string.pref_key__temp_min_day6, 5);
    }

    public int getDay6Max() {
        return getInt(R.string.pref_key__temp_max_day6, 10);
    }
}
