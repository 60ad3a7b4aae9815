/*
 * Draws a row of seven outlined, tinted boxes, each showing a day name and a min-max temperature
 * range in white. The constructor computes every box edge and text row once from the width and
 * height. onDraw reuses one Path and two paints to draw all the boxes and then all the text. Day
 * names come from IconViewFactory and temperatures from PreferenceStore through loadForecast,
 * which both reload and refresh call; refresh also shortens the names. Redraws are requested only
 * while attached is true, and attaching schedules a reload 350 ms later.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import touch.TouchHandler;
import util.DimensionUtils;
import util.IconViewFactory;
import util.PreferenceStore;
import styleable.ForecastStyleable;

public final class ForecastView extends RelativeLayout implements ForecastStyleable {
    public static final int defaultValue = 0;
    public float height;
    public String colorHex;
    /**
     * One sixtieth of the construction width. Every other dimension is derived from it.
     */
    public float cellSize;
    public float top;
    public float gap;
    public float bottom;
    /**
     * Right edge of column 0, leftGap included. Each later right edge is a multiple of it.
     */
    public float col0Right;
    public float col1Left;
    public float col1Right;
    public float col2Left;
    public float col2Right;
    public float col3Left;
    public float col3Right;
    public float col4Left;
    public float col4Right;
    public float col5Left;
    public float col5Right;
    public float col6Left;
    public float col6Right;
    /**
     * Baselines for the day names and the temperature ranges, computed once in the constructor.
     */
    public float nameRowY;
    public float tempRowY;
    public String dayName0 = "";
    public String dayName1 = "";
    public String dayName2 = "";
    public String dayName3 = "";
    public String dayName4 = "";
    public String dayName5 = "";
    public String dayName6 = "";
    public String tempRange0 = "";
    public String tempRange1 = "";
    public String tempRange2 = "";
    public String tempRange3 = "";
    public String tempRange4 = "";
    public String tempRange5 = "";
    public String tempRange6 = "";

    /**
     * Loaded and converted together with the ranges, but onDraw does not draw it.
     */
    public int currentTemp;

    public float baseSize;

    public Typeface typeface;
    /**
     * path, paint and textPaint are created only inside the constructor's size branch. Every box
     * and text row in onDraw shares them.
     */
    public TextPaint textPaint;
    public Path path;
    public Paint paint;
    public String unit = "";
    public final PreferenceStore settings;
    public boolean attached = false;

    public ForecastView(Context context, int width, int height, String colorHex, Typeface typeface, int leftGap, PreferenceStore settings) {
        super(context);
        this.typeface = typeface;
        this.settings = settings;
        // With a zero width or height, no geometry, Path or paints are created, so drawing and
        // refresh need a nonzero size at construction. The typeface, settings and touch listener
        // are set either way.
        if(width != 0 && height != 0) {
            this.height = height;
            this.colorHex = colorHex;
            // Example with width 600 and leftGap 0: cellSize is 10, col0Right is 10, top is 2.5
            // and gap is 5.
            cellSize = (float) width / 60;
            col0Right = cellSize;
            col0Right += leftGap;
            top = cellSize / 4;
            // Left edge of the first cell and spacing between cells
            gap = cellSize / 2;

            bottom = this.height - top;
            // Each right edge is col0Right times the column number plus one, so leftGap is
            // multiplied too. With cellSize 10 and leftGap 20, col0Right is 30 and column 6 ends
            // at 210, not at 90.
            col1Right = col0Right * 2;
            col2Left = col1Right + gap;

            col2Right = col0Right * 3;

            col3Right = col0Right * 4;

            col4Right = col0Right * 5;

            col5Right = col0Right * 6;

            col6Right = col0Right * 7;

            // height is a float here, so nothing is truncated. Height 90 with cellSize 10 gives
            // bottom 87.5, nameRowY 3 + 87.5 - 30 = 60.5, and tempRowY 77.5.
            nameRowY = this.height / 30 + (bottom - 3 * cellSize);
            tempRowY = bottom - cellSize;

            // Each left edge is the previous right edge plus gap. With cellSize 10 and leftGap 0,
            // column 1 spans 15 to 20 and column 6 spans 65 to 70.
            col1Left = col0Right + gap;

            col3Left = col2Right + gap;

            col4Left = col3Right + gap;

            col5Left = col4Right + gap;

            col6Left = col5Right + gap;

            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        setOnTouchListener(new TouchHandler(this, context, width, height, 4));
    }

    @Override
    public final void setTitle(String hexColor) {
        // Stores the hex color used for the box outlines and tints. The text is drawn white
        // regardless.
        this.colorHex = hexColor;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The typeface reaches textPaint only in onDraw, so storing it here is enough.
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        // loadForecast fills in the ranges and names first; the names are then fetched again and
        // shortened below.
        loadForecast();
        dayName0 = IconViewFactory.getDayName(0);
        dayName1 = IconViewFactory.getDayName(1);
        dayName2 = IconViewFactory.getDayName(2);
        dayName3 = IconViewFactory.getDayName(3);
        dayName4 = IconViewFactory.getDayName(4);
        dayName5 = IconViewFactory.getDayName(5);
        dayName6 = IconViewFactory.getDayName(6);

        // The view height serves as the maximum text width. It is measured with whatever text size
        // the last onDraw left on textPaint, or with textPaint's default size before any draw.
        dayName0 = (String) TextUtils.ellipsize(dayName0, textPaint, height, TextUtils.TruncateAt.END);
        dayName1 = (String) TextUtils.ellipsize(dayName1, textPaint, height, TextUtils.TruncateAt.END);
        dayName2 = (String) TextUtils.ellipsize(dayName2, textPaint, height, TextUtils.TruncateAt.END);
        dayName3 = (String) TextUtils.ellipsize(dayName3, textPaint, height, TextUtils.TruncateAt.END);
        dayName4 = (String) TextUtils.ellipsize(dayName4, textPaint, height, TextUtils.TruncateAt.END);
        dayName5 = (String) TextUtils.ellipsize(dayName5, textPaint, height, TextUtils.TruncateAt.END);
        dayName6 = (String) TextUtils.ellipsize(dayName6, textPaint, height, TextUtils.TruncateAt.END);
        if (attached) invalidate();
    }

    @Override
    public final void reload() {
        // Only loadForecast runs here, so the names go back to their full IconViewFactory form.
        // Any shortening done by refresh is lost until refresh runs again.
        loadForecast();
        if (attached) invalidate();
    }

    public final void loadForecast() {
        dayName0 = IconViewFactory.getDayName(0);
        dayName1 = IconViewFactory.getDayName(1);
        dayName2 = IconViewFactory.getDayName(2);
        dayName3 = IconViewFactory.getDayName(3);
        dayName4 = IconViewFactory.getDayName(4);
        dayName5 = IconViewFactory.getDayName(5);
        dayName6 = IconViewFactory.getDayName(6);

        // Day 0 uses its own preference keys, with defaults 7, 5 and 10. Days 1 to 6 come from
        // dedicated PreferenceStore getters.
        currentTemp = settings.getInt(R.string.pref_key__temp_current, 7);
        // The unit string is appended after the degree sign in every range, and it also decides
        // whether the conversion below runs.
        unit = settings.getTemperatureUnit();
        
        int minTemp = settings.getInt(R.string.pref_key__temp_min, 5);
        int maxTemp = settings.getInt(R.string.pref_key__temp_max, 10);
        int minTemp1 = settings.getDay1Min();
        int maxTemp1 = settings.getDay1Max();
        int minTemp2 = settings.getDay2Min();
        int maxTemp2 = settings.getDay2Max();
        int minTemp3 = settings.getDay3Min();
        int maxTemp3 = settings.getDay3Max();
        int minTemp4 = settings.getDay4Min();
        int maxTemp4 = settings.getDay4Max();
        int minTemp5 = settings.getDay5Min();
        int maxTemp5 = settings.getDay5Max();
        int minTemp6 = settings.getDay6Min();
        int maxTemp6 = settings.getDay6Max();

        // With unit C the stored numbers are shown as they are: 5 and 10 give '5-10°C'. Any other
        // unit, an empty one included, sends every value through IconViewFactory.convertTemp.
        if("C".equalsIgnoreCase(unit)){
            tempRange0 = minTemp + "-" + maxTemp + "\u00B0"+unit;
            tempRange1 = minTemp1 + "-" + maxTemp1 + "\u00B0"+unit;
            tempRange2 = minTemp2 + "-" + maxTemp2 + "\u00B0"+unit;
            tempRange3 = minTemp3 + "-" + maxTemp3 + "\u00B0"+unit;
            tempRange4 = minTemp4 + "-" + maxTemp4 + "\u00B0"+unit;
            tempRange5 = minTemp5 + "-" + maxTemp5 + "\u00B0"+unit;
            tempRange6 = minTemp6 + "-" + maxTemp6 + "\u00B0"+unit;
        } else {
            // currentTemp is read again from settings on every call, so repeated loads convert it
            // only once.
            currentTemp = IconViewFactory.convertTemp(currentTemp);
            tempRange0 = IconViewFactory.convertTemp(minTemp) + "-" + IconViewFactory.convertTemp(maxTemp) + "\u00B0"+unit;
            tempRange1 = IconViewFactory.convertTemp(minTemp1) + "-" + IconViewFactory.convertTemp(maxTemp1) + "\u00B0"+unit;
            tempRange2 = IconViewFactory.convertTemp(minTemp2) + "-" + IconViewFactory.convertTemp(maxTemp2) + "\u00B0"+unit;
            tempRange3 = IconViewFactory.convertTemp(minTemp3) + "-" + IconViewFactory.convertTemp(maxTemp3) + "\u00B0"+unit;
            tempRange4 = IconViewFactory.convertTemp(minTemp4) + "-" + IconViewFactory.convertTemp(maxTemp4) + "\u00B0"+unit;
            tempRange5 = IconViewFactory.convertTemp(minTemp5) + "-" + IconViewFactory.convertTemp(maxTemp5) + "\u00B0"+unit;
            tempRange6 = IconViewFactory.convertTemp(minTemp6) + "-" + IconViewFactory.convertTemp(maxTemp6) + "\u00B0"+unit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The Handler binds to the looper of the attaching thread. If the view detaches within 350
        // ms, reload still reloads the data but skips invalidate.
        new Handler().postDelayed(this::reload, 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before the superclass detaches, so setters stop requesting redraws
        // from then on.
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * All seven boxes are drawn before any text, so every name and range sits on top of the tints.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        // The stroke width is one eighth of cellSize, which is 1.25 pixels when cellSize is 10.
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        // The shared path is reset before each box, because each box uses it for both its outline
        // and its fill.
        path.reset();
        path.moveTo(gap, top);
        path.lineTo(col0Right, top);
        path.lineTo(col0Right, bottom);
        path.lineTo(gap, bottom);
        path.lineTo(gap, top);
        path.close();
        canvas.drawPath(path, paint);
        // The translucent fill is drawn after the outline and over the same path, so it also
        // covers the inner half of the stroke.
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Column 1 repeats column 0's outline-then-fill steps between col1Left and col1Right, and
        // the five boxes below do the same for columns 2 to 6.
        path.moveTo(col1Left, top);
        path.lineTo(col1Right, top);
        path.lineTo(col1Right, bottom);
        path.lineTo(col1Left, bottom);
        path.lineTo(col1Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(col2Left, top);
        path.lineTo(col2Right, top);
        path.lineTo(col2Right, bottom);
        path.lineTo(col2Left, bottom);
        path.lineTo(col2Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(col3Left, top);
        path.lineTo(col3Right, top);
        path.lineTo(col3Right, bottom);
        path.lineTo(col3Left, bottom);
        path.lineTo(col3Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(col4Left, top);
        path.lineTo(col4Right, top);
        path.lineTo(col4Right, bottom);
        path.lineTo(col4Left, bottom);
        path.lineTo(col4Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(col5Left, top);
        path.lineTo(col5Right, top);
        path.lineTo(col5Right, bottom);
        path.lineTo(col5Left, bottom);
        path.lineTo(col5Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(cellSize / 8);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(col6Left, top);
        path.lineTo(col6Right, top);
        path.lineTo(col6Right, bottom);
        path.lineTo(col6Left, bottom);
        path.lineTo(col6Left, top);
        path.close();
        canvas.drawPath(path, paint);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // The text paint is set up fully before every draw, so changes from setTypeface or
        // setTitle apply on the next frame.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        DimensionUtils.configureText(cellSize, 13, 10, textPaint);
        textPaint.setTypeface(typeface);

        // Column 0 - First day
        path.reset();
        // Each text row follows a horizontal path across its column. With CENTER alignment,
        // drawTextOnPath centers the text on the path's midpoint, so a column from 5 to 10 centers
        // its text at 7.5.
        path.moveTo(gap, nameRowY);
        path.lineTo(col0Right, nameRowY);
        canvas.drawTextOnPath(dayName0, path, 0, 0, textPaint);
        path.reset();
        // The range sits cellSize above bottom. The name sits higher by 2 × cellSize minus
        // height/30.
        path.moveTo(gap, tempRowY);
        path.lineTo(col0Right, tempRowY);
        canvas.drawTextOnPath(tempRange0, path, 0, 0, textPaint);

        // Column 1 - Second day
        path.reset();
        path.moveTo(col1Left, nameRowY);
        path.lineTo(col1Right, nameRowY);
        canvas.drawTextOnPath(dayName1, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col1Left, tempRowY);
        path.lineTo(col1Right, tempRowY);
        canvas.drawTextOnPath(tempRange1, path, 0, 0, textPaint);

        // Column 2 - Third day
        path.reset();
        path.moveTo(col2Left, nameRowY);
        path.lineTo(col2Right, nameRowY);
        canvas.drawTextOnPath(dayName2, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col2Left, tempRowY);
        path.lineTo(col2Right, tempRowY);
        canvas.drawTextOnPath(tempRange2, path, 0, 0, textPaint);

        // Column 3 - Fourth day
        path.reset();
        path.moveTo(col3Left, nameRowY);
        path.lineTo(col3Right, nameRowY);
        canvas.drawTextOnPath(dayName3, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col3Left, tempRowY);
        path.lineTo(col3Right, tempRowY);
        canvas.drawTextOnPath(tempRange3, path, 0, 0, textPaint);

        // Column 4 - Fifth day
        path.reset();
        path.moveTo(col4Left, nameRowY);
        path.lineTo(col4Right, nameRowY);
        canvas.drawTextOnPath(dayName4, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col4Left, tempRowY);
        path.lineTo(col4Right, tempRowY);
        canvas.drawTextOnPath(tempRange4, path, 0, 0, textPaint);

        // Column 5 - Sixth day
        path.reset();
        path.moveTo(col5Left, nameRowY);
        path.lineTo(col5Right, nameRowY);
        canvas.drawTextOnPath(dayName5, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col5Left, tempRowY);
        path.lineTo(col5Right, tempRowY);
        canvas.drawTextOnPath(tempRange5, path, 0, 0, textPaint);

        // Column 6 - Seventh day
        path.reset();
        path.moveTo(col6Left, nameRowY);
        path.lineTo(col6Right, nameRowY);
        canvas.drawTextOnPath(dayName6, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(col6Left, tempRowY);
        path.lineTo(col6Right, tempRowY);
        // Column 6 is the last one drawn, and nothing is drawn right of col6Right.
        canvas.drawTextOnPath(tempRange6, path, 0, 0, textPaint);
    }
}
