package util;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Window;

import com.lwsipl.poshlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.home.data.DockItemConfig;
import app.home.dock.DockIcon;
import state.AppState;

/** App icons, day names, temperatures and the launcher's own actions. */
public final class IconViewFactory {
    private IconViewFactory() {
    }

    public static boolean hasItem(int index, List list) {
        return index < list.size();
    }

    public static DockIcon createIcon(List list, int index, DockItemConfig config) {
        return new DockIcon(Launcher.instance, (ResolveInfo) list.get(index), config);
    }

    /** The short weekday name of today plus days, e.g. "Mon". */
    public static String getDayName(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    /** Celsius to Fahrenheit, rounded: 7 gives 45. */
    public static int convertTemp(int celsius) {
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /** Bar colours as hex digits with alpha, e.g. "00000000". */
    public static void setOverlayColors(String statusBar, String navigationBar) {
        Window window = Launcher.instance.getWindow();
        window.setStatusBarColor(Color.parseColor("#" + statusBar));
        window.setNavigationBarColor(Color.parseColor("#" + navigationBar));
    }

    /** A web search for the weather at the stored location. */
    public static void performPrimaryAction() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH)
                .putExtra(SearchManager.QUERY, ("weather " + AppState.preferences.getLocation()).trim());
        start(intent);
    }

    /** The device's settings screen. */
    public static void performSecondaryAction() {
        start(new Intent(Settings.ACTION_SETTINGS));
    }

    private static void start(Intent intent) {
        try {
            Launcher.instance.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Nothing on the device handles it.
        }
    }
}
