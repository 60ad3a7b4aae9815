/*
 * Robolectric tests of the home panel widgets, run against a freshly started Launcher with its
 * default preferences. Each test changes an input, such as stored preferences followed by a pause
 * and resume, a time, date or battery broadcast, or a touch event. It then reads the state fields
 * the widgets keep. Broadcasts are followed by Device.idle so their receivers run on the main
 * looper before the checks. The weather case traces Celsius values through to Fahrenheit labels
 * and the gauge's sweep angle.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dialer.DialerFragment;
import app.dialer.PanelFragment;
import app.home.widget.AnimatedLineView;
import app.home.widget.BorderView;
import app.home.widget.ClockView;
import app.home.widget.ForecastView;
import app.home.widget.IconView;
import app.home.widget.TemperatureGauge;
import app.home.widget.WeatherInfoView;
import app.home.widget.WeekStripView;
import util.IconViewFactory;

@RunWith(RobolectricTestRunner.class)
public class HomePanelTest {
    private Launcher launcher;
    private SharedPreferences preferences;

    @Before
    public void startLauncher() {
        launcher = Device.start();
        preferences = PreferenceManager.getDefaultSharedPreferences(launcher);
    }

    private <T extends View> T find(Class<T> type) {
        return Device.find(launcher.getWindow().getDecorView(), type).get(0);
    }

    /**
     * Turns a resource id into its preference key, the same way PreferenceStore does.
     */
    private String key(int id) {
        return launcher.getString(id);
    }

    @Test
    public void weatherLoadsOnRegisteringAndReloadsOnResume() {
        TemperatureGauge gauge = PanelFragment.infoView;
        WeatherInfoView weather = find(WeatherInfoView.class);
        ForecastView forecast = find(ForecastView.class);
        assertEquals("7°C", gauge.label);
        assertEquals("Clear", weather.condition);
        // Defaults for day 0: minimum 5 and maximum 10, shown in Celsius.
        assertEquals("5-10°C", forecast.tempRange0);

        // commit() writes synchronously, so the values are stored before pauseAndResume reloads
        // the weather.
        preferences.edit().putInt(key(R.string.pref_key__temp_current), 20)
                .putString(key(R.string.pref_key__temp_unit), "F")
                .putString(key(R.string.pref_key__temp_condition), "Rain")
                .putString(key(R.string.pref_key__location), "Oslo")
                .putInt(key(R.string.pref_key__temp_min), 0)
                .putInt(key(R.string.pref_key__temp_max_day6), 30).commit();
        Device.pauseAndResume();

        // The stored 20 °C is shown in Fahrenheit: 20 × 9/5 + 32 = 68.
        assertEquals("68°F", gauge.label);
        // The sweep follows the displayed number, at 1.18 degrees per degree shown.
        assertEquals(68 * 1.18f, gauge.sweepAngle, 0.01f);
        assertEquals("Rain", weather.condition);
        assertEquals("Oslo", weather.location);
        assertEquals(IconViewFactory.getDayName(0), forecast.dayName0);
        assertEquals(IconViewFactory.getDayName(6), forecast.dayName6);
        // Day 0 takes its minimum from pref_key__temp_min, 0 °C → 32 °F, and keeps the default
        // maximum, 10 °C → 50 °F.
        assertEquals("32-50°F", forecast.tempRange0);
        // Day 6 keeps the default minimum, 5 °C → 41 °F, and takes the stored maximum, 30 °C → 86
        // °F.
        assertEquals("41-86°F", forecast.tempRange6);
    }

    @Test
    public void clocksFollowTheMinuteTickAndTheDeviceHourFormat() {
        // The device's 12/24-hour setting is read when the tick broadcast arrives.
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "24");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Device.idle();
        for (ClockView clock : Device.find(launcher.viewPager, ClockView.class)) {
            assertEquals(new SimpleDateFormat("HH", Locale.getDefault()).format(new Date()), clock.hour);
            // In 24-hour mode the hour is two-digit 00–23 and no AM/PM marker is shown.
            assertEquals("", clock.amPm);
        }

        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "12");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Device.idle();
        for (ClockView clock : Device.find(launcher.viewPager, ClockView.class)) {
            assertEquals(new SimpleDateFormat("hh", Locale.getDefault()).format(new Date()), clock.hour);
            assertFalse(clock.amPm.isEmpty());
        }
    }

    @Test
    public void weekStripRefreshesOnADateChange() {
        WeekStripView week = Launcher.viewRegistry.weekStripView;
        // Blanked first, so the check proves that the date broadcast rewrote them.
        week.today = "";
        week.dayOfMonth = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Device.idle();
        // The day name is compared in English whatever the default locale is.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), week.today);
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()), week.dayOfMonth);
    }

    private void battery(int level, int status) {
        // With a scale of 100, the level sent is the percentage the view shows, for example 42.
        launcher.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        Device.idle();
    }

    @Test
    public void batteryViewFollowsTheBatteryBroadcast() {
        battery(42, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(42, Launcher.viewRegistry.batteryView.level);
        // Charging is taken from the status extra, not from the level going up or down.
        assertTrue(Launcher.viewRegistry.batteryView.charging);
        battery(41, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(41, Launcher.viewRegistry.batteryView.level);
        assertFalse(Launcher.viewRegistry.batteryView.charging);
    }

    @Test
    public void resumeAfterASettingsChangeRestylesEveryRegisteredView() {
        // The theme colour is a hex string without '#'.
        preferences.edit().putString(key(R.string.pref_key__theme_color), "ff0000")
                .putBoolean(key(R.string.pref_key__animation_status), false).commit();
        Device.pauseAndResume();

        // The first IconView takes the theme colour, while the second keeps white.
        assertEquals("ff0000", Device.find(launcher.getWindow().getDecorView(), IconView.class).get(0).tint);
        assertEquals("FFFFFF", Device.find(launcher.getWindow().getDecorView(), IconView.class).get(1).tint);
        for (BorderView border : Device.find(launcher.getWindow().getDecorView(), BorderView.class)) {
            assertEquals("ff0000", border.hexColor);
        }
        assertEquals("ff0000", DialerFragment.keypadGrid.colorCode);
        assertEquals("ff0000", PanelFragment.infoView.title);
        assertEquals("ff0000", find(ForecastView.class).colorHex);
        // With animation turned off, no line in the pager keeps animating after the resume.
        for (AnimatedLineView line : Device.find(launcher.viewPager, AnimatedLineView.class)) {
            assertFalse(line.animating);
        }
    }

    @Test
    public void pressingAWidgetShowsFeedbackAndATapReachesItsClickListener() {
        ForecastView forecast = find(ForecastView.class);
        // obtain(downTime, eventTime, action, x, y, metaState): a press at (10, 10) shrinks the
        // widget.
        forecast.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(forecast.getScaleX() < 1f);
        forecast.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Releasing restores full scale, and the tap reaches the forecast's click listener, which
        // starts a web search.
        assertEquals(1f, forecast.getScaleX(), 0f);
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
