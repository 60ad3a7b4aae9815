/*
 * Draws a rounded button box in one colour: a translucent fill, then an opaque outline over it,
 * with any children on top. The size fixes the stroke width and the box once, at construction.
 * setColor changes the colour and redraws only while the view is attached, and the typeface and
 * reset hooks do nothing.
 */
package app.home.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import style.TextStyleable;

/** A width by height button box: a translucent fill and an outline in the colour, children on top. */
public final class AppsButton extends RelativeLayout implements TextStyleable {
    public String colorCode;
    /**
     * True between attach and detach, so setColor knows whether to invalidate.
     */
    public boolean attached;
    public final RectF box;
    public final int strokeWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppsButton(int width, int height, Context context, String colorCode) {
        super(context);
        this.colorCode = colorCode;
        // One thirtieth of the width, but at least 1: width 120 gives 4, and width 20 gives 1.
        strokeWidth = Math.max(1, width / 30);
        // The box is inset by the stroke width so the outline, which is centred on the box edge,
        // stays inside the view.
        box = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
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
        float corner = box.width() / 5;
        paint.setStyle(Paint.Style.FILL);
        // A new builder is made each time because appending the hex changes it. The "#4D" prefix
        // puts an alpha byte before the six digits for the fill, while the plain "#" prefix below
        // gives the opaque outline.
        ColorHelper.applyColor(new StringBuilder("#4D"), colorCode, paint);
        canvas.drawRoundRect(box, corner, corner, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        ColorHelper.applyColor(new StringBuilder("#"), colorCode, paint);
        canvas.drawRoundRect(box, corner, corner, paint);
    }

    @Override
    public void setColor(String colorCode) {
        this.colorCode = colorCode;
        // While detached, the new colour simply shows at the next draw.
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset() {
    }
}
