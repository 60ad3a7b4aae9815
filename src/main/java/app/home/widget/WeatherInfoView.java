/*
 * Draws two lines of white text, the weather condition above the location, both read from
 * PreferenceStore. refresh and reload fetch the strings and redraw only while attached, and onDraw
 * lays them out at positions fixed in the constructor.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;
import touch.TouchHandler;
import styleable.ForecastStyleable;
import util.PreferenceStore;

public final class WeatherInfoView extends RelativeLayout implements ForecastStyleable {

    public static final int DEFAULT_VALUE = 0;

    public final PreferenceStore preferences;

    public String location = "";
    public String condition = "";
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public float scale;

    public int topLineY;
    public int bottomLineY;
    public int textStartX;
    public int textEndX;

    public boolean attached = false;

    public WeatherInfoView(Context context, int w, int h, Typeface typeface, PreferenceStore preferenceStore) {
        super(context);
        this.typeface = typeface;
        this.preferences = preferenceStore;
        // Layout fields, path and paint are created only when both sizes are nonzero, and onDraw
        // uses them. For w = 600 and h = 400, textStartX is 20, topLineY 80 and bottomLineY 200.
        if (w != DEFAULT_VALUE && h != DEFAULT_VALUE) {
            this.textStartX = (w / 30);
            // The right margin is half the left one, so textEndX becomes w minus half the left
            // margin, 590 in the example.
            int rightMargin = textStartX / 2;
            this.topLineY = h / 5;
            this.bottomLineY = h / 2;
            this.textEndX = w - rightMargin;

            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setAntiAlias(true);
        }
        setOnTouchListener(new TouchHandler(this, context, w, h, 6));
    }

    @Override
    public final void setTitle(String title) {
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
        // The condition falls back to "Clear" when nothing is stored, and reload runs the same
        // steps. Before the first call both strings are empty, so onDraw shows no text.
        location = preferences.getLocation();
        condition = preferences.getString(R.string.pref_key__temp_condition, "Clear");

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reload() {
        location = preferences.getLocation();
        condition = preferences.getString(R.string.pref_key__temp_condition, "Clear");

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Posts one invalidate 350 ms after attach, after the flag is set, on a Handler bound to
        // the calling thread's looper.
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
        paint.setColor(Color.WHITE);
        // Text size is twice the left margin, 40 for w = 600, so it scales with width.
        paint.setTextSize(textStartX * 2);
        paint.setTypeface(typeface);

        // The shared path is reset before each line, since moveTo and lineTo would otherwise
        // extend the previous line's path. Each string starts at textStartX on a baseline at its
        // row's height.
        path.reset();
        path.moveTo(textStartX, topLineY);
        path.lineTo(textEndX, topLineY);
        canvas.drawTextOnPath(condition, path, 0f, 0f, paint);

        path.reset();
        path.moveTo(textStartX, bottomLineY);
        path.lineTo(textEndX, bottomLineY);
        canvas.drawTextOnPath(location, path, 0f, 0f, paint);
    }
}
