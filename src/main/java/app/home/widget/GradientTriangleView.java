/*
 * Draws a rounded rectangle inset by strokeWidth, with a thin outline in the theme colour and a
 * vertical translucent gradient fill over it. The constructor prepares nothing: the caller must
 * assign path, both paints, pathEffect, width, height, strokeWidth and colorCode before drawing.
 * setColor builds the gradient from the current height.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import style.TextStyleable;
import color.ColorBuilder;

/**
 * Rounded rectangular frame with a thin stroke in the theme color, filled with a translucent gradient of that color.
 */
public final class GradientTriangleView extends RelativeLayout implements TextStyleable  {

    public Path path;
    public Paint strokePaint;
    public Paint fillPaint;
    public LinearGradient gradient;
    public CornerPathEffect pathEffect;
    public int width;
    public int height;
    public int strokeWidth;
    public String colorCode;
    public boolean attached;

    public GradientTriangleView(Context context) {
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
        // Float division keeps fractional widths: strokeWidth 12 gives a 2.4 px outline.
        strokePaint.setStrokeWidth(strokeWidth/5f);
        strokePaint.setPathEffect(pathEffect);
        ColorHelper.applyColor(new StringBuilder("#"),colorCode,strokePaint);
        path.reset();
        // Starting and ending at the top midpoint makes all four corners interior joins, so the
        // corner effect rounds each of them.
        path.moveTo(width/2, strokeWidth);
        path.lineTo(width - strokeWidth, strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, height - strokeWidth);
        path.lineTo(strokeWidth, strokeWidth);
        path.lineTo(width/2, strokeWidth);
        canvas.drawPath(path,strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth*2);
        // The same corner effect on the fill keeps the fill inside the rounded outline.
        fillPaint.setPathEffect(pathEffect);
        ColorHelper.applyColor(new StringBuilder("#"),colorCode,fillPaint);
        fillPaint.setShader(gradient);
        canvas.drawPath(path,fillPaint);
    }

    @Override
    public void setColor(String colorCode) {
        this.colorCode = colorCode;
        gradient = new LinearGradient(0, 0, 0, height,
                new int[]{ColorBuilder.build("#0D",colorCode), ColorBuilder.build("#33",colorCode), ColorBuilder.build("#4D",colorCode), ColorBuilder.build("#80",colorCode)},
                new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
        // Redraws only while attached; a detached view shows the new gradient when it is next
        // drawn.
        if(attached)
            this.invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset(){

    }

}
