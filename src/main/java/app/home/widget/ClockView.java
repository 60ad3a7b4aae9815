/*
 * Draws the current time as white text: hours and minutes along a line from the left, then a
 * smaller lowercase AM/PM marker to their right. The constructor derives every size from width and
 * height, and onDraw reuses one Paint and one Path. The attach callback runs updateTime once, 350
 * ms later, and then requests a redraw.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import clock.ClockWidget;

public final class ClockView extends RelativeLayout implements ClockWidget {
    public int width, textSize, lineEnd, baseY, subTextSize;
    public Path path;

    public Typeface typeface;
    public Paint paint;
    public float scale;
    public final static int ZERO = 0;

    public String hour = "", timeFormat, amPm = "", minute = "";

    public Calendar calendar;

    public final Context context;

    public boolean attached = false;

    /**
     * Sizes scale with width; for 600 by 400 the values are textSize 60, lineEnd 300+100=400,
     * subTextSize 90+15=105 and baseY 200. With a zero dimension no Paint or Path is made, but the
     * touch listener is still set.
     */
    public ClockView(int width, int height,final Context context, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;

        if (width != 0 && height != 0) {
            this.width = width;
            textSize = width/10;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            baseY = height/2;
            lineEnd = width/2+width/6;
            subTextSize = 3*textSize/2 + textSize/4;
        }
        setOnTouchListener(new BatteryTouchListener(this,context,width,height,context,1));
    }


    /**
     * Creates one Calendar on the first call and reuses it after that. In 12-hour mode hour runs
     * 01 to 12 and amPm holds the marker. In 24-hour mode hour runs 00 to 23 and amPm is cleared.
     */
    public final void updateTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = "HH";
            amPm = "";
        } else {
            timeFormat = "hh";
            amPm = (String) android.text.format.DateFormat.format("aa", calendar);
        }

        hour = (String) DateFormat.format(timeFormat, calendar);
        minute = String.valueOf(DateFormat.format("mm", calendar));

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTime();
                invalidate();
            }
        },350);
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
        paint.setTextSize(2*textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);

        path.reset();
        path.moveTo(textSize, baseY);
        path.lineTo(lineEnd, baseY);
        canvas.drawTextOnPath(hour+" : "+minute+" ", path, 0, textSize, paint);

        paint.setTextSize(subTextSize);
        path.reset();
        path.moveTo(lineEnd, baseY);
        path.lineTo(width, baseY);
        canvas.drawTextOnPath(amPm.toLowerCase(), path, textSize/2, textSize, paint);

    }

}
