/*
 * The home screen activity. onCreate must run first: it sets the static instance and registry,
 * takes the screen sizes, stores the settings in AppState and lists the launchable apps sorted by
 * label. It then sets the player holder, builds the side-tab layout and registers the registry for
 * the time, date and battery broadcasts. onResume pushes the theme colour and the animation flag
 * through the registry, and onDestroy unregisters it.
 */
package com.lwsipl.poshlauncher;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

import app.dialer.SideTabLayout;
import core.ThemeManager;
import music.MusicPlayerHolder;
import music.MusicPlayerView;
import state.AppState;
import util.PreferenceStore;

/**
 * The home screen activity: reads the window metrics, the settings and the launchable apps, then
 * shows the side-tab layout. viewRegistry restyles the registered views on every resume and takes
 * the time, date and battery broadcasts.
 */
public class Launcher extends FragmentActivity {
    /**
     * Other classes, such as EqualizerView and IconViewFactory, reach the activity through this
     * field. It is set at the top of onCreate, before any views are built.
     */
    public static Launcher instance;
    public static ViewRegistry viewRegistry;

    public int screenWidth;
    public int screenHeight;
    // E.g. 10 px each on a 1080 px wide screen.
    public int padding;
    public int sizeUnit;
    public int density;
    public List<ResolveInfo> appList;
    public ViewPager viewPager;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        viewRegistry = new ViewRegistry();
        // Each creation starts again on the first page.
        AppState.currentPage = 0;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        padding = screenWidth / 108;
        // Uses the same one-108th of the width as padding.
        sizeUnit = screenWidth / 108;
        // The density is truncated to an int, so 2.75 becomes 2.
        density = (int) metrics.density;

        PreferenceStore settings = new PreferenceStore(this);
        // Stored before the layout is built, so views built from it can read settings through
        // AppState.
        AppState.preferences = settings;
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by its resource name; when the system has none, the
        // height is 0.
        AppState.systemBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;

        PackageManager packageManager = getPackageManager();
        // Only activities that declare the MAIN action and LAUNCHER category are listed, then
        // sorted by their display labels.
        appList = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));

        ThemeManager.getInstance().current = "THEME_APP_LIST_TYPE_SIDE";
        // The static player holder is filled before the layout that is built next.
        SideTabLayout.playerHolder = new MusicPlayerHolder(new MusicPlayerView(this));
        SideTabLayout layout = new SideTabLayout(this, this, settings);
        setContentView(layout.buildLayout());
        // The pager exists only after buildLayout has run.
        viewPager = layout.pager;

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The minute tick reaches only receivers registered in code, as this one is. The sticky
        // battery broadcast is delivered to the receiver soon after registering.
        registerReceiver(viewRegistry, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views pick up setting changes each time the screen returns to the front; animation
        // defaults to on.
        viewRegistry.reapply(getThemeColor(), AppState.preferences.getBoolean(R.string.pref_key__animation_status, true));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would leak with the
        // activity.
        unregisterReceiver(viewRegistry);
        super.onDestroy();
    }

    /** Six hex digits without '#'. */
    public String getThemeColor() {
        // Falls back to "4fc9c1" when the setting is missing.
        return AppState.preferences.getString(R.string.pref_key__theme_color, "4fc9c1");
    }

    public String getTypefacePath() {
        return "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
    }

    /**
     * The typeface is loaded from assets on first use and reused after that.
     */
    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), getTypefacePath());
        }
        return typeface;
    }

    public String getIconShape() {
        // Falls back to "square" when the setting is missing.
        return AppState.preferences.getString(R.string.pref_key__icon_shape, "square");
    }
}
