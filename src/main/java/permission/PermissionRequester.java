/*
 * A thin wrapper over Activity.requestPermissions; the result comes back to the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package permission;

import android.app.Activity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
