package listeners;

import android.content.Context;
import android.view.View;

import touch.TouchHandler;

/** TouchHandler with the view's own size as the tap box. */
public final class ViewTouchListener extends TouchHandler {
    public ViewTouchListener(View view, Context context, int mode) {
        super(view, context, -1, -1, mode);
    }
}
