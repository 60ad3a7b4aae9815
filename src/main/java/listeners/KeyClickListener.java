package listeners;

import android.view.View;

import app.dialer.DialerFragment;

/** A keypad key: a click appends its character to the number field, within the field's limit. */
public final class KeyClickListener implements View.OnClickListener {
    public final String key;

    public KeyClickListener(int mode, DialerFragment dialer, String key) {
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        DialerFragment.numberField.append(key);
    }
}
