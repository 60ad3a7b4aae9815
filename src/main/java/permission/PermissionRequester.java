package permission;

import androidx.fragment.app.x_2;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(x_2 activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
