/*
 * Draws a rectangle inset by strokeWidth, outlined in the theme colour and filled with a vertical
 * translucent gradient of it. The constructor sets nothing up, so the caller must assign path,
 * both paints, width, height, strokeWidth and colorCode before the first draw. setColor builds the
 * gradient from the current height, so height must be set before it is called.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import style.TextStyleable;
import color.ColorBuilder;

/**
 * Rectangular frame with a stroke in the theme color, filled with a translucent gradient of that color.
 * The frame color can be changed at runtime.
 */
public final class GradientFrameView extends LinearLayout implements TextStyleable {
    public Path path;
    public Paint strokePaint;
    public Paint fillPaint;
    public LinearGradient gradient;
    public int width;
    public int height;
    public int strokeWidth;
    public String colorCode;
    public boolean attached;

    public GradientFrameView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        ColorHelper.applyColor(new StringBuilder("#"),colorCode,strokePaint);
        path.reset();
        // Corners sit strokeWidth in from each edge, so the whole outline stays inside the view:
        // width 300, height 200 and strokeWidth 10 give corners (10,10) and (290,190).
        path.moveTo(strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, strokeWidth);
        canvas.drawPath(path,strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth*2);
        ColorHelper.applyColor(new StringBuilder("#"),colorCode,fillPaint);
        fillPaint.setShader(gradient);
        // The fill is drawn after the outline and covers its inner half; the gradient shader
        // provides the colours.
        canvas.drawPath(path,fillPaint);
    }

    @Override
    public void setColor(String colorCode) {
        this.colorCode = colorCode;
        gradient = new LinearGradient(0, 0, 0, height,
                new int[]{ColorBuilder.build("#0D",colorCode), ColorBuilder.build("#33",colorCode), ColorBuilder.build("#4D",colorCode), ColorBuilder.build("#80",colorCode)},
                new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
        // Redraws only while attached; otherwise the new gradient is used on the next draw.
        if(attached)
            this.invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset() {
    }
}
