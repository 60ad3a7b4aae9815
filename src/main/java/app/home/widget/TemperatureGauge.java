/*
 * Draws a semicircular temperature gauge centred on the view's top edge, with a value arc, scale
 * labels, tick marks and a text readout. updateTemperature reads the stored temperature and unit
 * from PreferenceStore and turns them into the readout text, the scale value and the arc sweep.
 * onDraw reads those fields and the geometry fixed in the constructor. refresh and reload both run
 * updateTemperature and then redraw, but only while the attached flag, kept by the window attach
 * and detach callbacks, is set. One Path and one RectF are reset and reused for every arc and
 * label.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import touch.TouchHandler;
import styleable.ForecastStyleable;
import util.IconViewFactory;
import util.PreferenceStore;
import geometry.GeometryUtil;

public final class TemperatureGauge extends RelativeLayout implements ForecastStyleable {

    public static final int DEFAULT_VALUE = 0;

    public final PreferenceStore preferences;
    public int temperature;
    /**
     * Empty until updateTemperature runs; until then onDraw draws no value arc and prints an empty
     * readout.
     */
    public String unit = "";
    /**
     * Passed with arcPaint to ColorHelper.applyColor on every draw, which is why setTitle
     * invalidates.
     */
    public String title;
    public String label = "";

    public Paint arcPaint;
    public Paint textPaint;
    public Path path;
    public Typeface typeface;

    public int size;
    public int unitSize;
    public int strokeUnit;
    public int centerX;
    public int radius;
    public int arcRadius;
    /**
     * Degrees of the value arc; onDraw draws it negated, so positive values grow toward the
     * right-hand labels and negative ones toward the left.
     */
    public float sweepAngle;
    public float scale;
    /**
     * Temperature in the display unit; onDraw uses it to pick a branch and, for F, to decide
     * whether to halve sweepAngle.
     */
    public int scaleValue;
    public int textY;

    public RectF arcBounds;
    public float tickStartX;
    public float tickStartY;
    public float tickEndX;
    public double angleRad;

    public boolean attached = false;

    public TemperatureGauge(Context context, String title, int w, int h, Typeface typeface, PreferenceStore preferenceStore) {
        super(context);
        this.title = title;
        this.typeface = typeface;
        this.preferences = preferenceStore;

        // Sizes, paints, path and bounds are set up only when both dimensions are nonzero, and
        // onDraw uses all of them. For w = h = 700, unitSize is 20, strokeUnit 10, centerX 350,
        // textY 120 and radius 340.
        if (w != DEFAULT_VALUE && h != DEFAULT_VALUE) {
            this.size = w;

            this.unitSize = size / 35;
            this.strokeUnit = unitSize / 2;

            this.centerX = size / 2;
            this.textY = unitSize * 6;
            // The radius takes half of the larger dimension, less strokeUnit.
            if (h > w) {
                this.radius = h / 2 - strokeUnit;
            } else {
                this.radius = centerX - strokeUnit;
            }

            this.arcBounds = new RectF();

            this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
        setOnTouchListener(new TouchHandler(this, context, w, h, 5));
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // refresh and reload run the same steps: reread preferences, then redraw only if attached.
        updateTemperature();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reload() {
        updateTemperature();
        if (attached) {
            invalidate();
        }
    }

    public final void updateTemperature() {
        // Load data from preferences
        temperature = preferences.getInt(R.string.pref_key__temp_current, 7);
        // With no stored value the temperature is 7, giving "7°C" when the unit is C in either
        // case; any other unit shows the result of IconViewFactory.convertTemp followed by the
        // unit.
        unit = preferences.getTemperatureUnit();
        if ("C".equalsIgnoreCase(unit)) {
            label = temperature + "°" + unit;
        } else {
            int value = IconViewFactory.convertTemp(temperature);

            label = value + "°" + unit;
        }


        // Only an exact "C" or "F" updates scaleValue and sweepAngle; any other unit leaves both
        // as they were.
        if (unit.equals("C")) {
            scaleValue = temperature;
            // 1.19 degrees of arc per °C, so 60 °C gives 71.4°. Values beyond ±60 get a fixed ±90.
            // At exactly 0 neither branch runs, so sweepAngle keeps its previous value.
            float scaled = (float) (temperature * 1.19);
            if (temperature > 0) {
                if (temperature <= 60) {
                    this.sweepAngle = scaled;
                }else{
                    this.sweepAngle = 90.0F;
                }
            }
            if (temperature < 0) {
                if (temperature >= -60) {
                    this.sweepAngle = scaled;
                }else{
                    this.sweepAngle = -90.0F;
                }
            }
        }
        if (unit.equals("F")) {
            int value = IconViewFactory.convertTemp(temperature);
            scaleValue = value;
            // Same scheme over ±120 at 1.18 degrees per unit. onDraw halves this sweep, so a value
            // of 100 gives 118.0 here and a drawn arc of 59 degrees, while values beyond ±120 keep
            // their full ±90.
            float scaled = (float) (value * 1.18);
            if (value > 0) {
                if (value <= 120) {
                    this.sweepAngle = scaled;
                }else{
                    this.sweepAngle = 90.0F;
                }
            }
            if (value < 0) {
                if (value >= -120) {
                    this.sweepAngle = scaled;
                }else{
                    this.sweepAngle = -90.0F;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The flag is set before posting, so setters called from now on redraw. new Handler()
        // binds to the calling thread's looper, and the posted invalidate runs 350 ms later.
        Handler handler = new Handler();
        handler.postDelayed(this::invalidate, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // arcPaint is reconfigured several times per draw and keeps its last settings, so each
        // pass first resets it to stroke style.
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((unitSize * 3) + unitSize / 4);
        // For size 700 the thick track is 65 wide (60 + 5) on radius 314 (340 - 20 - 6). The
        // bounds are centred at (centerX, 0), so angles 0 to 180 cover the half below the top
        // edge, with 90 straight down.
        float r = radius - unitSize - (unitSize / 3);
        arcBounds.set(centerX - r, 0 - r, centerX + r, r);
        this.arcPaint.setColor(Color.parseColor("#000000"));
        // Black track from 1 to 180 degrees, drawn first so that the value arc lies over it.
        canvas.drawArc(this.arcBounds, 1, 179, false, this.arcPaint);

        ColorHelper.applyColor(new StringBuilder("#80"), title, this.arcPaint);

        // The value arc starts at 92 degrees, just left of straight down, and sweeps by
        // -sweepAngle. Android sweeps clockwise for positive angles, so 20 °C (sweepAngle 23.8)
        // ends at 68.2 on the right, and -20 °C ends at 115.8 on the left.
        if (unit.equals("C")) {
            if (scaleValue > 0) {
                if (scaleValue <= 60) {
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }else{
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }
            }
            if (scaleValue < 0) {
                if (scaleValue >= -60) {
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }else{
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }
            }
        }
        // Halving lets 120 reach 21.2 degrees, close to the 20.6 that 60 °C reaches, and the 120
        // label starts at the same angle, 28, as the C 60 label.
        if (unit.equals("F")) {
            if (scaleValue > 0) {
                if (scaleValue <= 120) {
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle / 2, false, this.arcPaint);
                }else{
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }
            }
            if (scaleValue < 0) {
                if (scaleValue >= -120) {
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle / 2, false, this.arcPaint);
                }else{
                    canvas.drawArc(this.arcBounds, 92, -sweepAngle, false, this.arcPaint);
                }
            }
        }

        // Draw the gauge
        textPaint.setStyle(Paint.Style.FILL);
        // Label text size is size/14, 50 for size 700; integer division makes this stroke width 1
        // there.
        textPaint.setStrokeWidth(strokeUnit / 6);
        textPaint.setTextSize(size / 14);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(this.typeface);
        // Thin stroke, 5 for size 700, shared by the inner arc, the outer arc and the ticks that
        // follow.
        this.arcPaint.setStrokeWidth(strokeUnit / 2);

        ColorHelper.applyColor(new StringBuilder("#"), title, this.arcPaint);

        // Inner arc 3 units inside radius, 280 for size 700; the scale labels sit on short pieces
        // of it.
        arcRadius = radius - (unitSize * 3);

        arcBounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, arcRadius);
        canvas.drawArc(this.arcBounds, 0, 180, false, this.arcPaint);

        // Temperature gauge labels

        if (unit.equals("C")) {

            // Each label is drawn on a short arc piece swept backwards from its start angle, and
            // vOffset -unitSize lifts it off the arc. The path is reset first because addArc
            // appends to what it already holds.
            path.reset();
            path.addArc(arcBounds, 170, -15);
            canvas.drawTextOnPath("-60", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 148, -15);
            canvas.drawTextOnPath("-40", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 125, -15);
            canvas.drawTextOnPath("-20", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 94, -10);
            canvas.drawTextOnPath("0", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 75, -10);
            canvas.drawTextOnPath("20", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 52, -10);
            canvas.drawTextOnPath("40", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 28, -10);
            canvas.drawTextOnPath("60", path, 0f, -unitSize, textPaint);
        } else {

            // Any unit other than C gets this -120 to 120 set, including the empty unit before the
            // first update.
            path.reset();
            path.addArc(arcBounds, 172, -17);
            canvas.drawTextOnPath("-1 2 0", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 148, -15);
            canvas.drawTextOnPath("-80", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 125, -15);
            canvas.drawTextOnPath("-40", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 94, -10);
            canvas.drawTextOnPath("0", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 75, -10);
            canvas.drawTextOnPath("40", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 52, -10);
            canvas.drawTextOnPath("80", path, 0f, -unitSize, textPaint);

            path.reset();
            path.addArc(arcBounds, 28, -13);
            canvas.drawTextOnPath("1 2 0", path, 0f, -unitSize, textPaint);
        }

        // Outer arc with tick marks
        arcRadius = radius + (unitSize / 5);

        // Outer arc just beyond radius, 344 for size 700; each tick runs from it in to the inner
        // arc radius.
        arcBounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, arcRadius);
        canvas.drawArc(this.arcBounds, 0, 180, false, this.arcPaint);
        // i takes -1, 22, 45, 68, 91, 114, 137 and 160, so eight ticks are drawn; 183 ends the
        // loop.
        for (int i = -1; i < 180; i += 23) {
            angleRad = i * Math.PI / 180;
            tickStartX = (float) GeometryUtil.pointX(angleRad, arcRadius, centerX);
            // Both ends come from GeometryUtil.pointX and ColorHelper.pointY, given the angle in
            // radians, a radius and the centre coordinate; y uses 0 because the centre is on the
            // top edge.
            tickStartY = (float) ColorHelper.pointY(angleRad, arcRadius, 0);
            tickEndX = (float) GeometryUtil.pointX(angleRad, radius - (unitSize * 3), centerX);
            float yEnd = (float) ColorHelper.pointY(angleRad, radius - (unitSize * 3), 0);
            canvas.drawLine(tickStartX, tickStartY, tickEndX, yEnd, this.arcPaint);
        }

        // Temperature label
        this.arcPaint.setStyle(Paint.Style.FILL);
        // arcPaint switches to filled, centred text only after all arcs and ticks are done. The
        // readout, at text size 80 for size 700, is centred along the horizontal path from
        // unitSize to size - unitSize, whose midpoint is centerX.
        this.arcPaint.setTextAlign(Paint.Align.CENTER);
        this.arcPaint.setColor(Color.WHITE);
        this.arcPaint.setTextSize(unitSize * 4);
        this.arcPaint.setTypeface(this.typeface);
        path.reset();
        path.moveTo(unitSize, textY);
        path.lineTo(size - unitSize, textY);
        canvas.drawTextOnPath(label, path, 0f, 0f, this.arcPaint);
    }
}
