/*
 * Draws a rectangle outline in a hex theme colour. While animate is true, it also fades the view's
 * alpha between 0.4 and 1, one second per pass, reversing forever. The flag is applied on
 * attachment and again whenever setAnimationEnabled is called. Colour changes are read on the next
 * draw.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import animation.AnimationToggle;
import style.TextStyleable;

/**
 * Rectangle outline in the theme color whose alpha pulses while animation is enabled.
 */
public final class PulsingView extends RelativeLayout implements TextStyleable, AnimationToggle {

    public String colorCode;
    public int width;
    public int height;
    public int strokeWidth;
    public Paint paint;
    public boolean attached = false;
    public final AlphaAnimation pulseAnimation;
    public Boolean animate;

    public PulsingView(Context context,int width , int height,String colorCode,Boolean animate){
        super(context);
        attached = false;
        this.colorCode=colorCode;
        // A size of 0 by 0 leaves paint unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            strokeWidth = width / 50;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        this.animate = animate;
        // The same animation object is reused for every start.
        pulseAnimation = new AlphaAnimation(0.4f, 1);
        pulseAnimation.setDuration(1000);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Applies the flag stored by the constructor or by an earlier setAnimationEnabled call.
        if(animate) {
            if (pulseAnimation != null)
                this.startAnimation(pulseAnimation);
        } else this.clearAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth/2);
        ColorHelper.applyColor(new StringBuilder("#"),colorCode,paint);
        // The stroke is centred on the view's edges, so about half of it lies outside 0..width;
        // width 300 gives strokeWidth 6 and a 3 px stroke.
        canvas.drawRect(0,0,width,height,paint);
    }

    @Override
    public void setColor(String colorCode) {
        this.colorCode = colorCode;
        if(attached)
            this.invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void setAnimationEnabled(boolean animate) {
        this.animate = animate;
        // Unlike setColor, this starts or clears the animation whether or not the view is
        // attached.
        if(animate) {
            if (pulseAnimation != null)
                this.startAnimation(pulseAnimation);
        } else this.clearAnimation();
        if(attached)
            this.invalidate();
    }

}
