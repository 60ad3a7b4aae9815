/*
 * Draws either a circular badge or a rounded rectangle outline, both coloured from a hex colour
 * code that setColor can replace at runtime. The variant passed to the constructor fixes the
 * shape. setSize then creates the paints and fills the two Object fields shape and effect with the
 * types that this variant's onDraw casts them to. Drawing rereads colorCode on every pass, so a
 * colour change needs only a rebuilt gradient (variant 0) and an invalidate while attached.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * Variant 0 draws a black circle with an outline and a translucent gradient fill in the theme color;
 * any other variant draws a rectangle outline in the theme color.
 */
public final class GradientCircleView extends RelativeLayout implements TextStyleable {

    public String colorCode;
    public int width;
    public int height;
    /**
     * width / 30 in variant 0 and width / 50 otherwise, truncated to whole pixels: width 300 gives
     * 10 or 6.
     */
    public int strokeWidth;
    public Paint paint;
    // Paint in variant 0, Path otherwise
    public Object shape;
    public boolean attached = false;
    // LinearGradient in variant 0, CornerPathEffect otherwise
    public Object effect;
    public final int variant;

    /**
     * type becomes the fixed variant, and setSize runs here so the drawing objects exist as soon
     * as the view is built.
     */
    public GradientCircleView(int width , int height, int type, Context context, String colorCode) {
        super(context);
        variant = type;
        if (variant != 1)
            attached = false;
        this.colorCode = colorCode;
        setSize(width,height);
    }

    public void setSize(int width, int height) {
        switch (variant) {
            case 0: {
                // A size of 0 by 0 leaves every field as it was, so the paints and shapes stay
                // unset.
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    strokeWidth = width / 30;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    shape = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Vertical gradient over the view height: four colours built from colorCode
                    // with the prefixes 0D, 33, 4D and 80, placed at 10, 30, 70 and 100 percent;
                    // above the first stop the first colour holds.
                    effect = new LinearGradient(0, 0, 0, height,
                            new int[]{ColorBuilder.parseColor(new StringBuilder("#0D"),colorCode), ColorBuilder.parseColor(new StringBuilder("#33"),colorCode), ColorBuilder.parseColor(new StringBuilder("#4D"),colorCode), ColorBuilder.parseColor(new StringBuilder("#80"),colorCode)},
                            new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                }
            }
            break;
            default: {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    strokeWidth = width / 50;
                    shape = new Path();
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Rounds the rectangle's corners with a 20 px radius.
                    effect = new CornerPathEffect(20);
                }
            }
            break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (variant) {
            case 0: {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
            default: {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (variant) {
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
            }
            break;
            default: {
                attached = false;
                super.onDetachedFromWindow();
            }
            break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (variant) {
            case 0: {
                super.onDraw(canvas);
                ((Paint) shape).setStyle(Paint.Style.FILL);
                ((Paint) shape).setColor(Color.BLACK);
                // The opaque black disc comes first, so the translucent gradient drawn later
                // blends over black rather than over whatever lies behind the view. The radius is
                // 48 percent of the width: width 300 gives 144 around (150, height/2).
                canvas.drawCircle(width / 2f, height / 2f, width * 48 / 100f, ((Paint) shape));
                ((Paint) shape).setStyle(Paint.Style.STROKE);
                ((Paint) shape).setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,((Paint) shape));
                // The outline in the theme colour is centred on the same radius, so half the
                // stroke lies outside the disc.
                canvas.drawCircle(width / 2f, height / 2f, width * 48 / 100f, ((Paint) shape));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth * 2);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,paint);
                paint.setShader(((LinearGradient) effect));
                // The gradient fill is drawn last and covers the inner half of the outline; the
                // shader supplies the colours along the height.
                canvas.drawCircle(width / 2f, height / 2f, width * 48 / 100f, paint);
            }
            break;
            default: {
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is strokeWidth / 2 in integer pixels, so width 300 gives 3. The
                // outline follows the path, inset strokeWidth from the view edges.
                paint.setStrokeWidth(strokeWidth / 2);
                paint.setPathEffect(((CornerPathEffect) effect));
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,paint);
                ((Path) shape).reset();
                ((Path) shape).moveTo(strokeWidth, strokeWidth);
                ((Path) shape).lineTo(width - strokeWidth, strokeWidth);
                ((Path) shape).lineTo(width - strokeWidth, height - strokeWidth);
                ((Path) shape).lineTo(strokeWidth, height - strokeWidth);
                ((Path) shape).lineTo(strokeWidth, strokeWidth);
                ((Path) shape).close();
                // The path is reset and rebuilt on every draw from the current width, height and
                // strokeWidth, so it never accumulates old segments.
                canvas.drawPath((Path) shape, paint);
            }
            break;
        }
    }

    @Override
    public void setColor(String colorCode) {
        // Variant 0 must rebuild the gradient because its colours are fixed inside the shader. It
        // uses the stored height, so the new gradient spans the same area as the old one.
        switch (variant) {
            case 0: {
                this.colorCode = colorCode;
                effect = new LinearGradient(0, 0, 0, height,
                        new int[]{ColorBuilder.build("#0D",colorCode), ColorBuilder.build("#33",colorCode), ColorBuilder.build("#4D",colorCode), ColorBuilder.build("#80",colorCode)},
                        new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                if (attached)
                    this.invalidate();
            }
            break;
            default: {
                this.colorCode = colorCode;
                // Invalidates only while attached; a detached view picks up the stored colour on
                // its next draw.
                if (attached)
                    this.invalidate();
            }
            break;
        }
    }

    /**
     * Nothing here draws text, so typeface changes are ignored.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset() {
    }
}
