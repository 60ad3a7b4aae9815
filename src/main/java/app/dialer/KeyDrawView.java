/*
 * Abstract view base whose drawKey paints a key box: a black fill over the rect, then the same
 * rect outlined in the launcher's theme color. The stroke width is 1.5 units, a unit being a
 * thirtieth of the rect width. So a 90-px key gets unitSize 3 and a 4.5-px stroke; unitSize stays
 * in the field after each call.
 */
package app.dialer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import geometry.GeometryUtil;

public abstract class KeyDrawView extends View {
    public float strokeRatio = 0.3f;
    public float unitSize;

    public KeyDrawView(Launcher launcher) {
        super(launcher);
    }

    public final void drawKey(Canvas canvas, Paint paint, RectF rect) {
        this.unitSize = rect.width() / 30.0f;
        float strokeWidth = (float) (unitSize * 1.5);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLACK);
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
        ColorHelper.applyColor(GeometryUtil.applyStyle(paint, Paint.Style.STROKE, "#"),
                Launcher.instance.getThemeColor(), paint);
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
    }
}
