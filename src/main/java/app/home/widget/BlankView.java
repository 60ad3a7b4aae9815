/*
 * Blank RelativeLayout that only attaches a ViewTouchListener built from itself, its context and
 * 2; drawing is left to the parent.
 */
package app.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import listeners.ViewTouchListener;

public final class BlankView extends RelativeLayout {

    public BlankView(final Context context) {
        super(context);
        setOnTouchListener(new ViewTouchListener(this,context,2));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
