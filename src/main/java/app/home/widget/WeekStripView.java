/*
 * Draws a seven-row weekday strip: eight horizontal lines in the tint color, a translucent fill
 * over the current day's band, a white centered label in each band, and the day of the month in
 * large type below. The constructor turns width and gap into line positions. refreshDays runs
 * once, 350 ms after attach, reads the date and fills the label and today fields, and onDraw
 * paints from those fields. The filled band and the label order both derive from the same English
 * weekday name, so they must change together.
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
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import days.DayWidget;
import touch.TouchHandler;
import util.IconViewFactory;

public final class WeekStripView extends RelativeLayout implements DayWidget {
    public int size;
    public int cell;
    /**
     * rowNY = N*gap+stroke is the line that closes the N-th band, and the first band starts at the
     * top line y=stroke. textOffset is negative, so labels sit 2*cell above their line.
     */
    public int gap,row1Y,row2Y,row3Y,row4Y,row5Y,row6Y,row7Y,textOffset,stroke;
    public Paint linePaint;
    public Path path;
    public int dayIndex;

    public TextPaint textPaint;
    public Typeface typeface;
    public float scale;
    public final static int ZERO = 0;
    public String today ="",dayOfMonth="",dayLabel0 = "",dayLabel1 = "",dayLabel2 = "",dayLabel3 = "",dayLabel4 = "",dayLabel5 = "",dayLabel6 = "";
    public String color;
    public boolean attached = false;
    /**
     * Width sets every size: cell=width/10 and stroke=cell/4. For width 200 and gap 60 this gives
     * cell 20, stroke 5, rows at 65, 125 and so on up to 425, and textOffset -40. Height is only
     * tested for zero and passed to TouchHandler. With a zero dimension no paints, path or touch
     * handler are created.
     */
    public WeekStripView(int width, int height ,final int gap, final Context context,Typeface typeface,String tint) {
        super(context);
        color = tint;
        this.typeface = typeface;
        if (width != ZERO && height != ZERO) {
            size = width;
            cell = size/10;
            this.gap = gap;
            stroke = cell/4;

            row1Y = gap+stroke;
            row2Y = 2*gap+stroke;
            row3Y = 3*gap+stroke;
            row4Y = 4*gap+stroke;
            row5Y = 5*gap+stroke;
            row6Y = 6*gap+stroke;
            row7Y = 7*gap+stroke;
            textOffset = -2*cell;

            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);


            path = new Path();

            setOnTouchListener(new TouchHandler(this,context,width,height,1));
        }
    }
    /**
     * Uses Locale.ENGLISH so that the result, such as "Wednesday", matches the English names
     * compared in refreshDays and onDraw whatever the device language.
     */
    public static String getTodayDay(){
        String day="";
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE",Locale.ENGLISH);
        day = formatter.format(todayDate.getTime()).toString();
        return day;
    }

    /**
     * dayOfMonth uses the device locale with "dd", so it is always two digits, such as "07".
     */
    public final void refreshDays(){
        today = WeekStripView.getTodayDay();
        Date todayDate = Calendar.getInstance().getTime();
        dayOfMonth = new SimpleDateFormat("dd",Locale.getDefault()).format(todayDate.getTime());
        // Sunday keeps 0 and the other weekdays count down from Monday's 6 to Saturday's 1. The
        // labels therefore ask getDayName for dayIndex up to dayIndex+6, at most 12.
        dayIndex = 0;
        if(today.equalsIgnoreCase("monday")){
            dayIndex=6;
        }else if(today.equalsIgnoreCase("tuesday")){
            dayIndex=5;
        }else if(today.equalsIgnoreCase("wednesday")){
            dayIndex=4;
        }else if(today.equalsIgnoreCase("thursday")){
            dayIndex=3;
        }else if(today.equalsIgnoreCase("friday")){
            dayIndex=2;
        }else if(today.equalsIgnoreCase("saturday")){
            dayIndex=1;
        }

        // Worked case: on Wednesday dayIndex is 4, so the labels ask for names 4 to 10, and
        // dayLabel3 gets getDayName(7), which lines up with the band onDraw fills for Wednesday.
        dayLabel0 = IconViewFactory.getDayName(dayIndex);
        dayLabel1 = IconViewFactory.getDayName(dayIndex+1);
        dayLabel2 = IconViewFactory.getDayName(dayIndex+2);
        dayLabel3 = IconViewFactory.getDayName(dayIndex+3);
        dayLabel4 = IconViewFactory.getDayName(dayIndex+4);
        dayLabel5 = IconViewFactory.getDayName(dayIndex+5);
        dayLabel6 = IconViewFactory.getDayName(dayIndex+6);

    }
    /**
     * refreshDays runs once, 350 ms after attach, on a Handler bound to the attaching thread, and
     * then requests a redraw. Nothing here repeats it, so the strip keeps that day until
     * refreshDays is called again.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDays();
                invalidate();
            }
        },350);
    }
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }
    /**
     * Drawing order matters: lines first, then the translucent band over them, then the labels, so
     * the text stays on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Eight lines: the top one at y=stroke and one at each rowNY, all spanning the full width.
        linePaint.setStrokeWidth(stroke);
        linePaint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"),color,linePaint);
        path.reset();
        path.moveTo(0, stroke);
        path.lineTo(size, stroke);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row1Y);
        path.lineTo(size, row1Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row2Y);
        path.lineTo(size, row2Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row3Y);
        path.lineTo(size, row3Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row4Y);
        path.lineTo(size, row4Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row5Y);
        path.lineTo(size, row5Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row6Y);
        path.lineTo(size, row6Y);
        canvas.drawPath(path, linePaint);

        path.reset();
        path.moveTo(0, row7Y);
        path.lineTo(size, row7Y);
        canvas.drawPath(path, linePaint);


        // highlight the row of today
        linePaint.setStrokeWidth(stroke);
        // The band uses the same color string as the lines, but its builder starts with "#66"
        // instead of "#". The stroke width left over from the lines has no effect on a fill.
        linePaint.setStyle(Paint.Style.FILL);
        ColorHelper.applyColor(new StringBuilder("#66"),color,linePaint);
        // The filled band must match the label order from refreshDays. Band k holds
        // getDayName(dayIndex+k), so the filled band holds getDayName(7), or getDayName(0) on
        // Sunday. A name that matches nothing leaves no band filled.
        if(today.equalsIgnoreCase("Sunday")){
            path.reset();
            path.moveTo(0, stroke);
            path.lineTo(size, stroke);
            path.lineTo(size, row1Y);
            path.lineTo(0, row1Y);
            path.lineTo(0, stroke);
            canvas.drawPath(path, linePaint);

        }else if(today.equalsIgnoreCase("Monday")){
            // Each band is a closed rectangle from one line down to the next; Monday, for example,
            // fills row1Y to row2Y, which is 65 to 125 in the example.
            path.reset();
            path.moveTo(0, row1Y);
            path.lineTo(size, row1Y);
            path.lineTo(size, row2Y);
            path.lineTo(0, row2Y);
            path.lineTo(0, row1Y);
            canvas.drawPath(path, linePaint);
        }else if(today.equalsIgnoreCase("Tuesday")){
            path.reset();
            path.moveTo(0, row2Y);
            path.lineTo(size, row2Y);
            path.lineTo(size, row3Y);
            path.lineTo(0, row3Y);
            path.lineTo(0, row2Y);
            canvas.drawPath(path, linePaint);
        }else if(today.equalsIgnoreCase("Wednesday")){
            path.reset();
            path.moveTo(0, row3Y);
            path.lineTo(size, row3Y);
            path.lineTo(size, row4Y);
            path.lineTo(0, row4Y);
            path.lineTo(0, row3Y);
            canvas.drawPath(path, linePaint);
        }else if(today.equalsIgnoreCase("Thursday")){
            path.reset();
            path.moveTo(0, row4Y);
            path.lineTo(size, row4Y);
            path.lineTo(size, row5Y);
            path.lineTo(0, row5Y);
            path.lineTo(0, row4Y);
            canvas.drawPath(path, linePaint);
        }else if(today.equalsIgnoreCase("Friday")){
            path.reset();
            path.moveTo(0, row5Y);
            path.lineTo(size, row5Y);
            path.lineTo(size, row6Y);
            path.lineTo(0, row6Y);
            path.lineTo(0, row5Y);
            canvas.drawPath(path, linePaint);
        }
        // A plain if rather than else-if; since today holds one name, at most one band is filled
        // either way.
        if(today.equalsIgnoreCase("Saturday")){
            path.reset();
            path.moveTo(0, row6Y);
            path.lineTo(size, row6Y);
            path.lineTo(size, row7Y);
            path.lineTo(0, row7Y);
            path.lineTo(0, row6Y);
            canvas.drawPath(path, linePaint);
        }

        // Labels are cell*5/2 high, which is 50 for cell 20. With CENTER alignment on a full-width
        // path they are centered horizontally. Label k sits on line k+1 raised by 2*cell, so
        // dayLabel0 has its baseline at 65-40=25.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(cell*5/2);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);


        path.reset();
        path.moveTo(0, row1Y);
        path.lineTo(size, row1Y);
        canvas.drawTextOnPath(dayLabel0,path,0,textOffset,textPaint);
        path.reset();
        path.moveTo(0, row2Y);
        path.lineTo(size, row2Y);
        canvas.drawTextOnPath(dayLabel1,path,0,textOffset,textPaint);

        path.reset();
        path.moveTo(0, row3Y);
        path.lineTo(size, row3Y);
        canvas.drawTextOnPath(dayLabel2,path,0,textOffset,textPaint);

        path.reset();
        path.moveTo(0, row4Y);
        path.lineTo(size, row4Y);
        canvas.drawTextOnPath(dayLabel3,path,0,textOffset,textPaint);

        path.reset();
        path.moveTo(0, row5Y);
        path.lineTo(size, row5Y);
        canvas.drawTextOnPath(dayLabel4,path,0,textOffset,textPaint);

        path.reset();
        path.moveTo(0, row6Y);
        path.lineTo(size, row6Y);
        canvas.drawTextOnPath(dayLabel5,path,0,textOffset,textPaint);

        path.reset();
        path.moveTo(0, row7Y);
        path.lineTo(size, row7Y);
        canvas.drawTextOnPath(dayLabel6,path,0,textOffset,textPaint);


        // The day of the month is cell*4 high, on the line stroke+8*gap one gap below the last
        // row, and shifted cell further down, giving baseline 485+20=505 in the example.
        textPaint.setTextSize(cell*4);
        path.reset();
        path.moveTo(0, stroke+8*gap);
        path.lineTo(size, stroke+8*gap);
        canvas.drawTextOnPath(dayOfMonth,path,0,cell,textPaint);
    }

}
