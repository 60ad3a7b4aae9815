/*
 * Draws one square tile: a filled background rectangle inset by strokeWidth, with a centered,
 * recolored drawable on top. setupIcon picks the drawable and fixes every size. setColor later
 * swaps the background and tint strings according to the page held in AppState. onDraw paints from
 * those strings on each pass. The attached flag is kept by the attach and detach callbacks and
 * decides whether setColor requests a redraw.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.lwsipl.poshlauncher.R;
import com.lwsipl.poshlauncher.customkeyboard.ColorHelper;
import color.ColorBuilder;
import state.AppState;
import style.TextStyleable;

/**
 * Square tile with one drawable: type 0 uses dialer_icon, type 1 home, and any other type
 * music_new. For a given page only one type shows the passed tint.
 */
public final class IconView extends RelativeLayout implements TextStyleable {
    /**
     * Set only by setupIcon when a dimension is nonzero. strokeWidth is width/30; it is both the
     * inset of the background and the unit of the icon's size.
     */
    public int width, height, strokeWidth;
    public Drawable icon;

    public Paint paint;

    public boolean attached = false;
    public final int type;
    /**
     * Hex strings without the '#', which onDraw prefixes: color is for the background and tint for
     * the icon. Until setColor runs, color is "000000" from setupIcon and tint is the
     * constructor's value, whatever the page.
     */
    public String color,tint;

    public IconView(int width, int height, int type,Context context, String tint) {
        super(context);
        this.type = type;
        attached = false;
        this.tint =tint;
        // type must already be assigned here, because setupIcon switches on it.
        setupIcon(width,height);
    }

    /**
     * The tile whose type matches the current page (type 0 for page 2, type 1 for page 0, others
     * for page 1) gets the given tint on opaque black. The rest get a white icon on "00FFFFFF", whose
     * leading 00 alpha leaves the background transparent. The fields change even while detached,
     * and the next draw uses them.
     */
    @Override
    public void setColor(String tintColor) {
        switch (type){

            case 0:
            {
                if(AppState.currentPage==2){
                    tint = tintColor;
                    color="000000";
                }else{
                    tint = "FFFFFF";
                    color="00FFFFFF";
                }

                if (attached) {
                    invalidate();
                }
            }
            break;
            case 1:
            {
                if(AppState.currentPage==0){
                    tint = tintColor;
                    color="000000";
                }else{
                    tint = "FFFFFF";
                    color="00FFFFFF";
                }

                if (attached) {
                    invalidate();
                }
            }
            break;
            default:
            {
                if(AppState.currentPage==1){
                    tint = tintColor;
                    color="000000";
                }else{
                    tint = "FFFFFF";
                    color="00FFFFFF";
                }

                if (attached) {
                    invalidate();
                }
            }
            break;
        }

    }

    /**
     * Empty: the tile draws no text, so the typeface is ignored.
     */
    @Override
    public void setTypeface(Typeface typeface) {

    }

    /**
     * Empty: nothing is cleared, and the colors stay as the last setColor or setupIcon left them.
     */
    @Override
    public void onReset() {

    }

    /**
     * Needs only one nonzero dimension, because the test uses ||. The icon is a square centered on
     * (width/2, height/2) with half-side 8*strokeWidth, or 11*strokeWidth for type 1. For a 300 by
     * 300 tile strokeWidth is 10, the background spans 10 to 290 and the icon 70 to 230, or 40 to
     * 260 for the home drawable. Each call loads a new drawable and Paint and resets color to
     * "000000", so only a later setColor restores the page-based background.
     */
    public final void setupIcon(int width, int height){
        switch (type){
            case 0:
            {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;

                    strokeWidth = this.width / 30;
                    color="000000";
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    icon = getResources()
                            .getDrawable(R.drawable.dialer_icon);
                    icon.setBounds(this.width / 2 - 8 * strokeWidth, this.height / 2 - 8 * strokeWidth,
                            this.width / 2 + 8 * strokeWidth, this.height / 2 + 8 * strokeWidth);

                }
            }
            break;
            case 1:
            {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;

                    strokeWidth = this.width / 30;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    icon = getResources()
                            .getDrawable(R.drawable.home);
                    color="000000";
                    icon.setBounds(this.width / 2 - 11 * strokeWidth, this.height / 2 - 11 * strokeWidth,
                            this.width / 2 + 11 * strokeWidth, this.height / 2 + 11 * strokeWidth);

                }
            }
            break;
            default:
            {
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;

                    strokeWidth = this.width / 30;
                    color="000000";
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    icon = getResources()
                            .getDrawable(R.drawable.music_new);
                    icon.setBounds(this.width / 2 - 8 * strokeWidth, this.height / 2 - 8 * strokeWidth,
                            this.width / 2 + 8 * strokeWidth, this.height / 2 + 8 * strokeWidth);

                }
            }
            break;
        }

    }

    /**
     * All three branches act alike: attached turns true after the parent's attach, so from then on
     * setColor triggers a redraw.
     */
    @Override
    public final void onAttachedToWindow() {
        switch (type){
            case 0:
            {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
            case 1:
            {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
            default:
            {
                super.onAttachedToWindow();
                attached = true;
            }
            break;
        }
    }

    /**
     * attached is cleared before the parent's detach. After that, setColor calls only update the
     * fields.
     */
    @Override
    public final void onDetachedFromWindow() {
        switch (type){
            case 0:
            {
                attached = false;
                super.onDetachedFromWindow();
            }
            break;
            case 1:
            {
                attached = false;
                super.onDetachedFromWindow();
            }
            break;
            default:{
                attached = false;
                super.onDetachedFromWindow();

            }
            break;
        }
    }

    /**
     * Every type runs the same steps: fill the inset rectangle with color, then draw the tinted
     * icon. SRC_ATOP keeps the drawable's own alpha and replaces its colors with tint, so the
     * shape stays and only the hue follows the page.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        switch (type){
            case 0:
            {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"),color,paint);
                // The rectangle runs from (strokeWidth, strokeWidth) to (width-strokeWidth,
                // height-strokeWidth), which leaves a strokeWidth margin on every side.
                canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, paint);

                if (icon != null) {
                    // The filter is set again on every draw, because setColor only changes the
                    // tint string.
                    icon.setColorFilter(ColorBuilder.parseColor(new StringBuilder("#"), tint), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);

                }
            }
            break;
            case 1:
            {
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"),color,paint);
                canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, paint);

                if (icon != null) {
                    icon.setColorFilter(ColorBuilder.parseColor(new StringBuilder("#"), tint), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);

                }
            }
            break;
            default:{
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                ColorHelper.applyColor(new StringBuilder("#"),color,paint);
                canvas.drawRect(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, paint);

                if (icon != null) {
                    icon.setColorFilter(ColorBuilder.parseColor(new StringBuilder("#"), tint), PorterDuff.Mode.SRC_ATOP);
                    icon.draw(canvas);

                }
            }
            break;
        }

    }

}
