/*
 * Focus-change callback that ignores every event; installed on the dialer number field.
 */
package app.dialer;

import android.view.View;

public final class FocusSoundListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
