package support;

import android.content.Context;

public final class ContextSupport {
    private ContextSupport() {
    }

    /** 0 (PERMISSION_GRANTED) when this app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
