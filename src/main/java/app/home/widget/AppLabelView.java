/*
 * Draws one line of text centered in the view: the name of the page given by AppState.currentPage.
 * Callers must fill in width, height, textSize and textPaint before drawing, and setColor must run
 * once so colorHex is set before onDraw parses it. Changes request a redraw only while attached is
 * true, and the window callbacks keep that flag in step.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;

import state.AppState;
import style.TextStyleable;

public final class AppLabelView extends RelativeLayout implements TextStyleable {
    public String colorHex;
    public int width;
    public int height;
    public int textSize;
    public String label;
    /**
     * Set by the caller. onReset measures with it, and onDraw resets its color, size, typeface and
     * style on every frame.
     */
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean attached;

    public AppLabelView(Context context) {
        super(context);
    }

    // The given color is ignored; the label is always drawn in white.
    @Override
    public final void setColor(String hexColor) {
        // Pages 0, 1 and 2 map to the home, music and dialer strings. Any other page leaves the
        // previous label in place.
        int pageIndex = AppState.currentPage;
        if(pageIndex==0){
            label = getContext().getResources().getString(R.string.home);
        } else if(pageIndex==1){
            label = getContext().getResources().getString(R.string.music);
        } else if(pageIndex==2){
            label = getContext().getResources().getString(R.string.dialer);
        }
        colorHex = "FFFFFF";
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onReset() {
        int pageIndex = AppState.currentPage;
        if(pageIndex==0){
            label = getContext().getResources().getString(R.string.home);
        } else if(pageIndex==1){
            label = getContext().getResources().getString(R.string.music);
        } else if(pageIndex==2){
            label = getContext().getResources().getString(R.string.dialer);
        }
        // The measurement uses textPaint's current size, which is whatever the last onDraw set.
        // The limit is three quarters of the width, so a width of 400 allows 300 pixels.
        label = (String) TextUtils.ellipsize(label, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String fullHex = "#" + colorHex;
        textPaint.setColor(Color.parseColor(fullHex));
        // The stored size is multiplied by eight, so a textSize of 4 draws at 32 pixels.
        textPaint.setTextSize(textSize * 8);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        String text = label;
        float x = width / 2;
        float y = height / 2;
        float xPos = x - textPaint.measureText(text) / 2.0F;
        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the glyph middle. With ascent -30, descent 8 and height 100, the baseline
        // lands at 50 + 11 = 61.
        float yPos = y - (textPaint.ascent() + textPaint.descent()) / 2.0F;
        canvas.drawText(text, xPos, yPos, textPaint);
    }
}
