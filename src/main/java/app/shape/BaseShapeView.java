/*
 * Abstract base for square shape views: the constructor sizes everything from a ShapeSpec, and
 * subclasses draw through drawFill, drawDetail and drawStroke. drawShape resets the one shared
 * Paint, prepares it by styleType (0 to 6) and then calls the matching hook, so subclasses draw
 * with a paint that is already set up; any other style draws nothing. Gradients are built lazily
 * from gradientColors and cached. The firstDraw and expanded flags make each stroke-rect
 * adjustment happen once. Colors are hex strings without '#', which the code prepends.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import color.ColorBuilder;
import drawing.ShapeUtils;

public abstract class BaseShapeView extends RelativeLayout {
    public abstract void drawFill(Canvas canvas);

    public abstract void drawDetail(Canvas canvas);

    public abstract void drawStroke(Canvas canvas);

    public float borderWidth, cornerRadius, shadowRadius, strokeWidth, borderAlpha, shadowY, shadowX;
    public int styleType = 1;

    public final RectF bounds, clipBounds, innerBounds, outerBounds,
            labelBounds, fillBounds, strokeRect;
    public RectF tempBounds;

    public float leftPadding, rightPadding, topPadding, bottomPadding,
            scaleX, scaleY,
            offsetX, offsetY,
            ratioX, ratioY,
            angle, radiusRatio,
            minValue, maxValue,
            startRatio, spacing, strokeRectWidth,
            tintAlpha,
            textSize,
            lineSpacing,
            gapWidth, gapHeight,
            arcAngle,
            lineHeight,
            glowRadius, glowAlpha,
            centerXOffset, centerYOffset,
            startOffset;
    public double theta;

    public boolean expanded = false, firstDraw;
    public final Paint paint;
    public final Path path;
    /**
     * Rows of hex color stops; only row 0 is read here, and styles 3 and 6 need at least two and
     * three stops in it.
     */
    public final String[][] gradientColors;
    /**
     * Filled from spec.colors, and missing entries stay null; styles 0, 3 and 4 parse "#" +
     * secondColor, so they need at least two colors.
     */
    public String firstColor;
    public String secondColor;
    public String thirdColor;
    public LinearGradient fillGradient, strokeGradient;

    public BaseShapeView(Context context, ShapeSpec spec) {
        super(context);

        int size = spec.size;
        styleType = spec.style;
        gradientColors = spec.gradients;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        tempBounds = new RectF();
        innerBounds = new RectF();
        outerBounds = new RectF();
        clipBounds = new RectF();
        labelBounds = new RectF();
        fillBounds = new RectF();

        // bounds is the full size-by-size square at the origin; fills and corner radii are
        // measured from it.
        bounds.set(0f, 0f, size, size);

        // strokeRect is inset around bounds' centre by 1 - spec.scale through ShapeUtils;
        // strokeRectWidth caches its width and is updated whenever the rect changes.
        float strokeRatio = 1f - spec.scale;
        strokeRect = new RectF();
        strokeRect.set(
                ShapeUtils.insetStart(bounds, strokeRatio, 2f, bounds.centerX()),
                ShapeUtils.insetStart(bounds, strokeRatio, 2f, bounds.centerY()),
                ShapeUtils.insetEnd(bounds, strokeRatio, 2f, bounds.centerX()),
                ShapeUtils.insetEnd(bounds, strokeRatio, 2f, bounds.centerY())
        );
        strokeRectWidth = strokeRect.width();

        String[] colors = spec.colors;
        if (colors != null && colors.length > 0) {
            firstColor = colors[0];
        }
        if (colors != null && colors.length > 1) {
            secondColor = colors[1];
        }
        if (colors != null && colors.length > 2) {
            thirdColor = colors[2];
        }

        // Gradients are created lazily on first draw
        if (gradientColors != null && gradientColors.length > 0) {
            fillGradient = null;
        }

        if (gradientColors != null && gradientColors.length > 1) {
            strokeGradient = null;
        }

        firstDraw = true;
    }

    public final void drawShape(Canvas canvas) {
        // Reset first so no shader, style or color from the previous draw leaks into this one.
        paint.reset();
        paint.setAntiAlias(true);

        switch (styleType) {
            case 0:
                paint.setColor(Color.parseColor("#" + secondColor));
                drawFill(canvas);
                break;
            case 1:
                ColorHelper.applyColor("#", firstColor, paint);
                paint.setStyle(Paint.Style.FILL);
                // The corner radius is a fifth of the width, so a 100-px shape gets 20-px corners.
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                drawDetail(canvas);
                break;
            case 2:
                // firstDraw makes the shrink happen once; without it, each redraw would pull the
                // rect in again.
                if (firstDraw) {
                    firstDraw = false;
                    // A 100-wide strokeRect gives strokeWidth 4.5; moving each side in by 2.25
                    // leaves 95.5, so the centered stroke's outer edge lands on the old rect.
                    strokeWidth = strokeRectWidth * 0.045f;

                    // Shrink the rect so the stroke stays inside it
                    RectF r = strokeRect;
                    r.set(
                            r.left + strokeWidth / 2,
                            r.top + strokeWidth / 2,
                            r.right - strokeWidth / 2,
                            r.bottom - strokeWidth / 2
                    );
                    strokeRectWidth = r.width();
                }
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                drawStroke(canvas);
                break;
            case 3:
                // Built once from the first two stops along the top-left to bottom-right diagonal;
                // fillGradient is shared with style 6 and applyFillGradient, so whichever builds
                // it first sets its colors and geometry.
                if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
                    String[] gradientStops = gradientColors[0];
                    if (gradientStops != null && gradientStops.length >= 2) {
                        fillGradient = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                new int[]{
                                        ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[0]),
                                        ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[1])
                                },
                                new float[]{0f, 1f},
                                Shader.TileMode.CLAMP
                        );
                    }
                }
                // With fewer than two stops, fillGradient stays null and the rounded rect is drawn
                // in the reset paint's default color.
                paint.setShader(fillGradient);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                // Reset again so the gradient does not carry into drawFill, which gets plain
                // secondColor.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + secondColor));
                drawFill(canvas);
                break;
            case 4:
                ColorHelper.applyColor("#", firstColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(bounds, bounds.width() * 0.2f, bounds.width() * 0.2f, paint);
                // Same rounded-rect base as style 1, then drawFill on top in secondColor.
                paint.setColor(Color.parseColor("#" + secondColor));
                drawFill(canvas);
                break;
            case 5:
                paint.reset();
                paint.setAntiAlias(true);
                // Style 5 leaves all paint setup to drawDetail.
                drawDetail(canvas);
                break;
            case 6:
                if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
                    String[] gradientStops = gradientColors[0];
                    // Three stops at 0.25, 0.5 and 0.75 with CLAMP: the first color fills the
                    // first quarter of the diagonal and the third fills the last quarter.
                    if (gradientStops != null && gradientStops.length >= 3) {
                        fillGradient = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                new int[]{
                                        ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[0]),
                                        ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[1]),
                                        ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[2])
                                },
                                new float[]{0.25f, 0.5f, 0.75f},
                                Shader.TileMode.CLAMP
                        );
                    }
                }
                // Unlike style 3, the shader stays on the paint through
                // ShapeUtils.applyStyleAndColor and into drawFill.
                paint.setShader(fillGradient);
                ShapeUtils.applyStyleAndColor(paint, Paint.Style.FILL, "#", secondColor);
                drawFill(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Lets a subclass build the fill gradient along its own line from (x1, y1) to (x2, y2), with
     * r1 and r2 as stop positions; it has no effect once fillGradient exists and needs two stops
     * in gradientColors[0].
     */
    public final void applyFillGradient(float x1, float y1, float x2, float y2, float r1, float r2) {
        if (fillGradient == null && gradientColors != null && gradientColors.length > 0) {
            String[] gradientStops = gradientColors[0];
            if (gradientStops != null && gradientStops.length >= 2) {
                fillGradient = new LinearGradient(
                        x1,
                        y1,
                        x2,
                        y2,
                        new int[]{
                                ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[0]),
                                ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[1])
                        },
                        new float[]{r1, r2},
                        Shader.TileMode.CLAMP
                );
            }
        }
    }

    /**
     * Same build-once rule as applyFillGradient, caching into strokeGradient and reading its stops
     * from gradientColors[0].
     */
    public final void applyStrokeGradient(float x1, float y1, float x2, float y2, float r1, float r2) {
        if (strokeGradient == null && gradientColors != null && gradientColors.length > 0) {
            String[] gradientStops = gradientColors[0];
            if (gradientStops != null && gradientStops.length >= 2) {
                strokeGradient = new LinearGradient(
                        x1,
                        y1,
                        x2,
                        y2,
                        new int[]{
                                ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[0]),
                                ColorBuilder.parseColor(new StringBuilder("#"), gradientStops[1])
                        },
                        new float[]{r1, r2},
                        Shader.TileMode.CLAMP
                );
            }
        }
    }

    /**
     * Grows strokeRect by amount on every side, once per view: a 100-wide rect with amount 5
     * becomes 110. Called before the first style-2 draw, it makes strokeWidth come from the grown
     * width (4.95).
     */
    public final void expandStroke(float amount) {
        if (!expanded) {
            expanded = true;
            RectF rect = strokeRect;
            rect.set(
                    rect.left - amount,
                    rect.top - amount,
                    rect.right + amount,
                    rect.bottom + amount
            );
            strokeRectWidth = rect.width();
        }
    }
}
