/*
 * Draws a short white line along one edge of the view and, while animation is enabled, slides the
 * whole view back and forth with an endlessly reversing TranslateAnimation. The constructor picks
 * the axis from variant: 1 gives a horizontal line moved vertically, and any other value gives a
 * vertical line moved horizontally; both install a touch handler. The animating and attached flags
 * together decide when the animation runs. setAnimationEnabled acts at once only while attached,
 * and onAttachedToWindow applies whatever flag was stored before attachment.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import animation.AnimationToggle;
import touch.TouchHandler;

/**
 * White line that slides back and forth while animation is enabled. Variant 1 draws a horizontal line
 * that moves vertically; the other variants draw a vertical line that moves horizontally.
 */
public final class AnimatedLineView extends RelativeLayout implements AnimationToggle {

    /**
     * Span of the line before margins: the view height for the vertical line, the width for the
     * horizontal one.
     */
    public final int length;
    /**
     * Gap left at each end of the line; width / 20 in every variant, so width 400 gives 20.
     */
    public final int margin;
    public boolean animating;
    public final Paint linePaint;
    public float offset;
    public final TranslateAnimation slideAnimation;
    public boolean attached = false;
    public final int variant;

    public static final int DEFAULT_VARIANT = 0;

    public AnimatedLineView(Context context, int width, int height, boolean animating, float from, float to, int variant) {
        super(context);
        this.variant = variant;
        // Only 1 is matched explicitly; every other variant value, including 0, falls to default
        // and gets the vertical line.
        switch(variant) {
            default:
            {
                attached = false;
                linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(5f);
                this.length = height;
                margin = width / 20;
                this.animating = animating;
                // Moves along x from from to to, in pixels relative to the view's laid-out
                // position, with no change in y.
                slideAnimation = new TranslateAnimation(from, to, 0, 0);
                // Eight-second passes, reversed each time and repeated forever, so the view sweeps
                // to to and back; with fillAfter false the view returns to its layout position
                // once the animation is cleared.
                slideAnimation.setDuration(8000);
                slideAnimation.setFillAfter(false);
                slideAnimation.setRepeatMode(Animation.REVERSE);
                slideAnimation.setRepeatCount(Animation.INFINITE);
                this.setOnTouchListener(new TouchHandler(this, context, width, height, 2));
            }
            return;
            case 1:
            {
                linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(5f);
                this.length = width;
                margin = width / 20;
                this.animating = animating;
                // Same timing as the default branch, but the movement is along y.
                slideAnimation = new TranslateAnimation(0, 0, from, to);
                slideAnimation.setDuration(8000);
                slideAnimation.setFillAfter(false);
                slideAnimation.setRepeatMode(Animation.REVERSE);
                slideAnimation.setRepeatCount(Animation.INFINITE);
                this.setOnTouchListener(new TouchHandler(this, context, width, height, 3));
            }
            return;
        }
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
        switch (variant) {
            case 0:
            {
                this.animating = enabled;
                // Before attachment only the flag is stored; onAttachedToWindow later starts or
                // clears the animation from it.
                if (attached) {
                    if(animating) {
                        if (slideAnimation != null)
                            this.startAnimation(slideAnimation);
                    } else this.clearAnimation();
                }
            }
            break;
            default:
            {
                this.animating = enabled;
                if (attached) {
                    if(animating) {
                        if (slideAnimation != null)
                            this.startAnimation(slideAnimation);
                    } else this.clearAnimation();
                }
            }
            break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch(variant) {
            case 0:
            {
                super.onAttachedToWindow();
                // attached is set before the flag is applied, so any later setAnimationEnabled
                // call acts directly.
                attached = true;
                if(animating) {
                    if (slideAnimation != null)
                        this.startAnimation(slideAnimation);
                } else this.clearAnimation();
            }
            break;
            default:
            {
                super.onAttachedToWindow();
                attached = true;
                if(animating) {
                    if (slideAnimation != null)
                        this.startAnimation(slideAnimation);
                } else this.clearAnimation();
            }
            break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch(variant) {
            case 0:
             {
                 // attached is cleared before super, so setAnimationEnabled calls made from now on
                 // only record the flag.
                 attached = false;
                 super.onDetachedFromWindow();
            } break;
            default:
            {
                attached = false;
                super.onDetachedFromWindow();
            } break;

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch(variant) {
            default:
            {
                super.onDraw(canvas);
                linePaint.setColor(Color.WHITE);
                // Draws down the left edge from y = margin to length - margin; height 600 and
                // width 400 give (0,20) to (0,580). Nothing is drawn while animating is false.
                if (animating) canvas.drawLine(0, margin, 0, length - margin, linePaint);
            }
            return;
            case 1:
            {
                super.onDraw(canvas);
                linePaint.setColor(Color.WHITE);
                // Horizontal counterpart along the top edge: width 400 gives (20,0) to (380,0).
                if (animating) canvas.drawLine(margin, 0, length - margin, 0, linePaint);
            } return;
        }
    }

}
