/*
 * Draws twelve fixed-height bars in the theme colour, each standing on the bottom edge. The colour
 * comes from the launcher when the view is built and from setColor after that, which redraws only
 * while the view is attached. The typeface and reset hooks do nothing.
 */
package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;

import style.TextStyleable;

/** A row of equalizer bars in the theme colour, standing on the bottom edge. */
public final class EqualizerView extends RelativeLayout implements TextStyleable {
    // Each bar's height as a part of the view's height.
    private static final float[] LEVELS = {0.4f, 0.7f, 0.5f, 0.9f, 0.6f, 0.8f, 0.3f, 0.7f, 0.5f, 0.9f, 0.4f, 0.6f};
    public String colorCode;
    public boolean attached;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerView(Context context) {
        super(context);
        // Needs Launcher.instance and its preferences already set; Launcher sets both before it
        // builds the music player.
        colorCode = Launcher.instance.getThemeColor();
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
        // Each bar gets an equal slot of the width: a width of 240 gives slots of 20.
        float slot = getWidth() / (float) LEVELS.length;
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        ColorHelper.applyColor(new StringBuilder("#"), colorCode, paint);
        for (int i = 0; i < LEVELS.length; i++) {
            // Each bar fills the middle half of its slot. The first bar in 20-px slots runs from 5
            // to 15, and with height 100 and level 0.4 its top is at 60.
            canvas.drawRect(i * slot + slot / 4, height * (1 - LEVELS[i]), (i + 1) * slot - slot / 4, height, paint);
        }
    }

    @Override
    public void setColor(String colorCode) {
        this.colorCode = colorCode;
        // While detached, the new colour shows at the next draw.
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onReset() {
    }
}
