/*
 * Long-press handler that empties the shared dialer number field and returns false, leaving the
 * event unconsumed.
 */
package app.dialer;

import android.view.View;

public final class ClearLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        DialerFragment.numberField.getText().clear();
        return false;
    }
}
