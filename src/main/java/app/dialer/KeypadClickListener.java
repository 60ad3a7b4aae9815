/*
 * Handles the dialer's delete and call buttons: mode 0 removes the last character of the shared
 * number field, and any other mode dials the number. Context and activity come from the
 * DialerFragment given at construction.
 */
package app.dialer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import permission.PermissionRequester;
import support.ContextSupport;

public final class KeypadClickListener implements View.OnClickListener {
    public final int mode;
    public final DialerFragment dialer;

    public KeypadClickListener(DialerFragment dialer, int mode) {
        this.mode = mode;
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // On an empty field nothing happens; otherwise one character comes off the end, so
                // "1234" becomes "123".
                int len = DialerFragment.numberField.getText().length();
                if (len > 0) {
                    DialerFragment.numberField.getText().delete(len - 1, len);
                }
                break;
            }
            default: {
                // A check result of 0 counts as granted; otherwise the permission is requested and
                // this tap places no call.
                if (ContextSupport.checkPermission(dialer.context, "android.permission.CALL_PHONE") == 0) {
                    try {
                        // Uri.encode escapes characters such as # and * so they stay part of the
                        // number.
                        Uri uri = Uri.parse("tel:" + Uri.encode(DialerFragment.numberField.getText().toString()));
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        dialer.context.startActivity(intent);
                        // Cleared only after startActivity returns; if no activity handles the
                        // call, the number stays.
                        DialerFragment.numberField.setText("");
                    } catch (ActivityNotFoundException exception) {
                        // Ignored
                    }
                } else {
                    PermissionRequester.requestPermissions(dialer.activity, new String[]{Manifest.permission.CALL_PHONE}, 23);
                }
                break;
            }
        }
    }
}
