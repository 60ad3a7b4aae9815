package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

/**
 * Battery dial: outer and inner rings in labelColor, an arc on the middle ring for the level, the
 * charge or discharge image and the percentage. PanelFragment sets the geometry; the battery
 * broadcast sets level and charging.
 */
public final class BatteryView extends RelativeLayout {
    public boolean attached;
    public String labelColor;
    public Typeface typeface;
    public int size;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public int radius;
    public int innerRadius;
    public int middleRadius;
    public RectF rect;
    public Paint paint;
    public Path path;
    public Drawable chargeDrawable;
    public Drawable dischargeDrawable;
    public int level;
    public boolean charging;

    public BatteryView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        ColorHelper.applyColor(new StringBuilder("#"), labelColor, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        // The level arc runs clockwise from the top: 50 % is a half circle.
        rect.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);
        path.reset();
        path.addArc(rect, -90, level * 3.6f);
        paint.setStrokeWidth(strokeWidth * 2);
        canvas.drawPath(path, paint);

        Drawable image = charging ? chargeDrawable : dischargeDrawable;
        int half = innerRadius / 4;
        image.setBounds(centerX - half, centerY - innerRadius / 2 - half, centerX + half, centerY - innerRadius / 2 + half);
        image.draw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(innerRadius / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        canvas.drawText(level + "%", centerX, centerY + innerRadius / 2f, paint);
    }
}
