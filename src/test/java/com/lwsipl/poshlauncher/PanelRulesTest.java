/*
 * Checks the temperature gauge and week strip under Robolectric, with native graphics so drawn
 * pixels can be read back. Gauge cases write a Celsius value and a unit letter to the default
 * shared preferences, reload the gauge, then read its label and sweep angle. Day names are
 * compared with SimpleDateFormat's short name for today, and the strip is drawn to a bitmap or fed
 * raw touch events.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.home.widget.TemperatureGauge;
import app.home.widget.WeekStripView;
import util.IconViewFactory;
import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    private final TemperatureGauge gauge = new TemperatureGauge(app, "4fc9c1", 700, 233, null, new PreferenceStore(app));

    private void show(int celsius, String unit) {
        // The value is always stored in Celsius and the unit as a letter; reload must follow so
        // the gauge takes both up.
        preferences.edit().putInt(app.getString(R.string.pref_key__temp_current), celsius)
                .putString(app.getString(R.string.pref_key__temp_unit), unit).commit();
        gauge.reload();
    }

    @Test
    public void celsiusConvertsToRoundedFahrenheitAndTheLabelCarriesTheUnit() {
        assertEquals(-40, IconViewFactory.convertTemp(-40));
        assertEquals(212, IconViewFactory.convertTemp(100));
        // 7 × 1.8 + 32 = 44.6 comes back as 45, so the result is rounded.
        assertEquals(45, IconViewFactory.convertTemp(7));
        show(7, "C");
        assertEquals("7°C", gauge.label);
        show(7, "F");
        assertEquals("45°F", gauge.label);
    }

    @Test
    public void gaugeSweepIsScaledWithinSixtyCelsiusOrOneTwentyFahrenheitAndNinetyBeyond() {
        show(60, "C");
        // Within ±60 °C the sweep is the value times 1.19: 60 × 1.19 = 71.4.
        assertEquals(71.4f, gauge.sweepAngle, 0.01f);
        show(-60, "C");
        assertEquals(-71.4f, gauge.sweepAngle, 0.01f);
        show(61, "C");
        assertEquals(90f, gauge.sweepAngle, 0f);
        show(-61, "C");
        assertEquals(-90f, gauge.sweepAngle, 0f);
        show(0, "C");
        // Zero lands in the same case as out-of-range cold values and gives -90.
        assertEquals(-90f, gauge.sweepAngle, 0f);
        show(49, "F");
        // For F the stored 49 °C converts to 120 °F (120.2 rounded), still within 120, so the
        // sweep is 120 × 1.18 = 141.6.
        assertEquals(120 * 1.18f, gauge.sweepAngle, 0.01f);
        show(50, "F");
        // 50 °C is 122 °F, past 120, so the sweep is the fixed 90.
        assertEquals(90f, gauge.sweepAngle, 0f);
        show(-85, "F");
        // -85 °C is -121 °F, past -120, giving -90.
        assertEquals(-90f, gauge.sweepAngle, 0f);
    }

    @Test
    public void dayNamesCountFromToday() {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat shortName = new SimpleDateFormat("EEE", Locale.getDefault());
        assertEquals(shortName.format(day.getTime()), IconViewFactory.getDayName(0));
        // Offsets wrap by week, so 7 days ahead names today again.
        assertEquals(IconViewFactory.getDayName(0), IconViewFactory.getDayName(7));
        day.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(shortName.format(day.getTime()), IconViewFactory.getDayName(1));
    }

    @Test
    public void weekStripFillsTodaysBandWhichHoldsTodaysName() {
        WeekStripView week = new WeekStripView(180, 1300, 144, app, null, "4fc9c1");
        week.refreshDays();
        Bitmap bitmap = Bitmap.createBitmap(180, 1300, Bitmap.Config.ARGB_8888);
        week.draw(new Canvas(bitmap));
        // Bands run Sunday (0) to Saturday (6) from the top; band k is labelled getDayName(dayIndex + k).
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        String[] labels = {week.dayLabel0, week.dayLabel1, week.dayLabel2, week.dayLabel3, week.dayLabel4,
                week.dayLabel5, week.dayLabel6};
        // Band numbers follow the weekday, so today's band is the one holding offset 0.
        assertEquals(IconViewFactory.getDayName(0), labels[today]);
        for (int band = 0; band < 7; band++) {
            // The middle row of band k lies at stroke + k × gap + gap / 2 from the top.
            int middle = week.stroke + band * week.gap + week.gap / 2;
            // The unsigned shift keeps only the pixel's alpha byte.
            int alpha = bitmap.getPixel(4, middle) >>> 24;
            if (band == today) {
                assertEquals(0x66, alpha);
            } else {
                assertEquals(0, alpha);
            }
        }
    }

    @Test
    public void aCancelledOrOutsideTouchEndsTheFeedbackWithoutAClick() {
        int[] clicks = {0};
        WeekStripView week = new WeekStripView(180, 1300, 144, app, null, "4fc9c1");
        week.setOnClickListener(view -> clicks[0]++);
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A cancel after a press must put the scale back to 1; obtain takes down time, event time,
        // action, x, y and meta state.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(1f, week.getScaleX(), 0f);
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Releasing at y = 1400, below the strip's 1300 height, ends the feedback without a click.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, 1400, 0));
        assertEquals(1f, week.getScaleX(), 0f);
        assertEquals(0, clicks[0]);
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Releasing at y = 1200, inside the strip, counts as exactly one click.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, 1200, 0));
        assertEquals(1, clicks[0]);
    }
}
