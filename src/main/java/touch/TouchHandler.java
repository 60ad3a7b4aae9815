package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pressed feedback for a widget: while pressed the view shrinks a little about its centre. A touch
 * that ends inside the width by height box (the view's own size when negative) clicks the view, so
 * its click listener still fires; a cancel only ends the feedback. Every mode behaves alike.
 */
public class TouchHandler implements View.OnTouchListener {
    public static final float PRESSED_SCALE = 0.95f;
    public final View view;
    public final int width;
    public final int height;

    public TouchHandler(View view, Context context, int width, int height, int mode) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(PRESSED_SCALE);
                view.setScaleY(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
                release();
                int boxWidth = width < 0 ? view.getWidth() : width;
                int boxHeight = height < 0 ? view.getHeight() : height;
                if (event.getX() >= 0 && event.getX() <= boxWidth && event.getY() >= 0 && event.getY() <= boxHeight) {
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    private void release() {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
