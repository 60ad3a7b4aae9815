/*
 * Draws a gradient-filled shape in a hex theme colour: either a circle with a centred text label,
 * or a rounded frame with an icon. The constructor used fixes variant: the one taking a typeface
 * and text gives 0, and the other gives 1. setSize then creates the paints, the gradient and the
 * variant-specific objects stored in the Object fields, which onDraw casts back to the types that
 * variant expects. setColor rebuilds the gradient and setTypeface only affects the label; both
 * redraw only while attached.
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
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import style.TextStyleable;
import color.ColorBuilder;

/**
 * Shape filled with a translucent gradient of the theme color. Variant 0 draws a circle with a text label,
 * variant 1 a rounded frame with a phone icon in its center.
 */
public final class GradientShapeView extends RelativeLayout implements TextStyleable {

    public String colorCode;
    public int width;
    public int height;
    /**
     * width / 30 in variant 0 and width / 50 in variant 1, truncated to whole pixels.
     */
    public int strokeWidth;
    public Paint fillPaint;
    public Paint strokePaint;
    public LinearGradient gradient;
    // TextPaint in variant 0, Path in variant 1
    public Object shape;
    /**
     * Gates the invalidate calls in setColor and setTypeface.
     */
    public boolean attached = false;
    // Typeface in variant 0, Drawable in variant 1
    public Object decoration;
    // label text in variant 0, CornerPathEffect in variant 1
    public Object effect;
    public final int variant;

    /**
     * Variant 0: the typeface goes into decoration and the label into effect before setSize, which
     * touches neither of them.
     */
    public GradientShapeView(Context context, int width , int height,String colorCode, Typeface typeface, String textString) {
        super(context);
        variant = 0;
        attached = false;
        this.colorCode=colorCode;
        this.decoration =typeface;
        this.effect =textString;
        setSize(width,height);
    }

    /**
     * Variant 1: setSize creates both the corner effect and the icon.
     */
    public GradientShapeView(int width , int height, Context context,String colorCode) {
        super(context);
        variant = 1;
        this.colorCode = colorCode;
        setSize(width,height);
    }

    public void setSize(int width, int height) {
        switch (variant) {
            case 0: {
                // A size of 0 by 0 leaves all drawing fields unset.
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    // strokeWidth is also the base for the label size: width 300 gives strokeWidth
                    // 10 and text size 150.
                    strokeWidth = width / 30;
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    shape = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    // Gradient stops sit at 10, 30, 70 and 100 percent of the height, with colours
                    // built from colorCode and the four prefixes.
                    gradient = new LinearGradient(0, 0, 0, height,
                            new int[]{ColorBuilder.parseColor(new StringBuilder("#0D"), colorCode), ColorBuilder.parseColor(new StringBuilder("#33"), colorCode), ColorBuilder.parseColor(new StringBuilder("#4D"), colorCode), ColorBuilder.parseColor(new StringBuilder("#80"), colorCode)},
                            new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                }
            }
            break;
            case 1: {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    // Strokes are thinner than in variant 0: width 500 gives 10.
                    strokeWidth = width / 50;
                    shape = new Path();
                    // Rounds the frame's corners with a 30 px radius.
                    effect = new CornerPathEffect(30);
                    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    gradient = new LinearGradient(0, 0, 0, height,
                            new int[]{ColorBuilder.parseColor(new StringBuilder("#0D"), colorCode), ColorBuilder.parseColor(new StringBuilder("#33"), colorCode), ColorBuilder.parseColor(new StringBuilder("#4D"), colorCode), ColorBuilder.parseColor(new StringBuilder("#80"), colorCode)},
                            new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                    // The icon square is centred, reaching strokeWidth * 15 from the centre to
                    // each side, so width 500 and height 400 give bounds (100, 50, 400, 350).
                    decoration = getContext().getResources().getDrawable(R.drawable.phone);
                    ((Drawable) decoration).setBounds(width / 2 - strokeWidth * 15, height / 2 - strokeWidth * 15, width / 2 + strokeWidth * 15, height / 2 + strokeWidth * 15);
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
            case 1: {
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
            case 1: {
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
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,strokePaint);
                // The outline is drawn first with a radius of 48 percent of the width; the
                // gradient fill drawn over it hides the stroke's inner half.
                canvas.drawCircle(width / 2f, height / 2f, width * 48 / 100f, strokePaint);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(strokeWidth * 2);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,fillPaint);
                fillPaint.setShader(gradient);
                canvas.drawCircle(width / 2f, height / 2f, width * 48 / 100f, fillPaint);
                ((TextPaint) shape).setStyle(Paint.Style.FILL);
                ((TextPaint) shape).setTextSize(strokeWidth * 15);
                ((TextPaint) shape).setColor(Color.WHITE);
                ((TextPaint) shape).setTypeface((Typeface) decoration);
                // Centres the label. x moves left by half the measured text width, and y adds
                // -(ascent + descent) / 2 so the text box's middle sits on height/2; ascent -110
                // and descent 30 put the baseline 40 px below the centre.
                canvas.drawText((String) effect, width / 2 - ((TextPaint) shape).measureText((String) effect) / 2f, height / 2 - (((TextPaint) shape).descent() + ((TextPaint) shape).ascent()) / 2f, (TextPaint) shape);
            }
            break;
            case 1: {
                super.onDraw(canvas);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setPathEffect((CornerPathEffect) effect);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,strokePaint);
                ((Path) shape).reset();
                ((Path) shape).moveTo(width / 2, strokeWidth);
                ((Path) shape).lineTo(width - strokeWidth, strokeWidth);
                ((Path) shape).lineTo(width - strokeWidth, height - strokeWidth);
                ((Path) shape).lineTo(strokeWidth, height - strokeWidth);
                ((Path) shape).lineTo(strokeWidth, strokeWidth);
                ((Path) shape).lineTo(width / 2, strokeWidth);
                // The path starts and ends at the midpoint of the top edge rather than at a
                // corner, so each of the four corners is a join between two segments and gets
                // rounded.
                canvas.drawPath(((Path) shape), strokePaint);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(strokeWidth * 2);
                // The same corner effect on the fill keeps the fill inside the rounded outline
                // instead of showing square corners.
                fillPaint.setPathEffect((CornerPathEffect) effect);
                ColorHelper.applyColor(new StringBuilder("#"),colorCode,fillPaint);
                fillPaint.setShader(gradient);
                canvas.drawPath(((Path) shape), fillPaint);
                // The icon is drawn last, on top of the fill.
                if (decoration != null) {
                    ((Drawable) decoration).draw(canvas);
                }
            }
            break;
        }
    }

    @Override
    public void setColor(String colorCode) {
        switch (variant) {
            case 0: {
                this.colorCode = colorCode;
                // The shader holds colours fixed at creation, so a colour change needs a new
                // gradient; it uses the stored height.
                gradient = new LinearGradient(0, 0, 0, height,
                        new int[]{ColorBuilder.build("#0D", colorCode), ColorBuilder.build("#33", colorCode), ColorBuilder.build("#4D", colorCode), ColorBuilder.build("#80", colorCode)},
                        new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                if (attached)
                    this.invalidate();
            }
            break;
            case 1: {
                this.colorCode = colorCode;
                gradient = new LinearGradient(0, 0, 0, height,
                        new int[]{ColorBuilder.build("#0D", colorCode), ColorBuilder.build("#33", colorCode), ColorBuilder.build("#4D", colorCode), ColorBuilder.build("#80", colorCode)},
                        new float[]{0.1f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
                if (attached)
                    this.invalidate();
            }
            break;
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Only the label variant uses a typeface; variant 1 ignores it.
        switch (variant) {
            case 0: {
                decoration = typeface;
                if (attached)
                    this.invalidate();
            }
            break;
            case 1: {
            }
            break;
        }
    }

    @Override
    public void onReset(){

    }

}
