/*
 * Draws a rectangle the size given at construction: a translucent fill with an opaque outline on
 * top, both from the same hex color, with a stroke one thirtieth of the height. setup stores the
 * size and color, and setColor can replace the color later. Redraws are requested only while
 * attached is true. The variant value picks a branch in setup, in the window callbacks and in
 * onDraw, and every branch runs the same steps, so every variant draws the same.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import style.TextStyleable;

public final class BorderView extends RelativeLayout implements TextStyleable {
    public boolean attached = false;
    public Paint paint;
    public String hexColor;
    public int width;
    public int height;
    public int strokeWidth;
    /**
     * Fixed at construction and read only by the switch statements.
     */
    public final int variant;

    /**
     * attached starts false, so setColor requests no redraw before the view reaches a window.
     */
    public BorderView(int width, int height, int variant, Context context, String hexColor) {
        super(context);
        this.variant = variant;
        attached = false;
        setup(width, height, hexColor);
    }

    /**
     * Stores the size and color only when at least one dimension is nonzero. If both are zero,
     * paint stays null, and onDraw, which uses paint, must not run.
     */
    public final void setup(int width, int height, String hexColor) {
        switch (variant) {
            case 0: {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    this.hexColor = hexColor;
                    // This is integer division: a height of 90 gives a 3 pixel stroke. Any height
                    // under 30 gives 0, which Paint draws as a one pixel hairline.
                    strokeWidth = height / 30;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
            }
            case 1: {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    this.hexColor = hexColor;
                    strokeWidth = height / 30;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
            }
            default: {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    this.hexColor = hexColor;
                    strokeWidth = height / 30;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
            }
        }
    }

    @Override
    public final void setColor(String hexColor) {
        // The new color is read on the next onDraw, because no color is kept on the paint between
        // draws.
        this.hexColor = hexColor;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * All state is fixed at setup or by setColor, so there is nothing to reload.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void onAttachedToWindow() {
        switch (variant) {
            case 0: {
                super.onAttachedToWindow();
                // The flag is set after the superclass call, so setColor invalidates only once the
                // view is in a window.
                attached = true;
                break;
            }
            case 1: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            default: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (variant) {
            case 0: {
                // The flag is cleared before the superclass detaches, so a setColor that arrives
                // from then on skips invalidate.
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 1: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (variant) {
            case 0: {
                super.onDraw(canvas);
                // The fill is drawn first so the outline drawn next sits on top of it.
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                // ColorHelper gets a '#4D' prefix for the fill and a bare '#' for the outline, so
                // both colors come from the same hexColor. Read as a leading ARGB byte, 4D is 77
                // of 255.
                ColorHelper.applyColor(new StringBuilder("#4D"), hexColor, paint);
                canvas.drawRect(0, 0, width, height, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"), hexColor, paint);
                // The stroke is centered on the rectangle edges at 0 and at width and height, so
                // half of it lies outside the view bounds.
                canvas.drawRect(0, 0, width, height, paint);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#4D"), hexColor, paint);
                canvas.drawRect(0, 0, width, height, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"), hexColor, paint);
                canvas.drawRect(0, 0, width, height, paint);
                break;
            }
            default: {
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#4D"), hexColor, paint);
                canvas.drawRect(0, 0, width, height, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"), hexColor, paint);
                canvas.drawRect(0, 0, width, height, paint);
                break;
            }
        }
    }
}
