package app.home.widget;

import android.content.Context;
import android.view.View;

import touch.TouchHandler;

/** TouchHandler for the battery dial and the clock. */
public final class BatteryTouchListener extends TouchHandler {
    public BatteryTouchListener(View view, Context context, int width, int height, Context host, int mode) {
        super(view, context, width, height, mode);
    }
}
