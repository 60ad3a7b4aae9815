/*
 * An app icon view placed at x, y in a viewSize square. The icon's bounds are fixed once in the
 * constructor and drawn as they are. The click and long-click listeners are attached only when
 * their config flags are set, so a cell with neither flag reacts to no touch.
 */
package app.home.dock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import app.home.data.DockItemConfig;

/**
 * An app's icon, drawn at iconPercent of a viewSize square placed at x, y. A tap starts the app and
 * a long press opens its app-info screen, each when the config enables it.
 */
public final class DockIcon extends View {
    public final ResolveInfo app;
    public final Drawable icon;

    public DockIcon(Context context, ResolveInfo app, DockItemConfig config) {
        super(context);
        this.app = app;
        int size = config.viewSize;
        setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        setX(config.x);
        setY(config.y);
        // The inset splits the unused share evenly over both sides. Size 120 with iconPercent 80
        // gives 120 * 20 / 200 = 12, so the bounds run 12 to 108 and the icon is 96 px wide, which
        // is 80 %.
        int inset = size * (100 - config.iconPercent) / 200;
        icon = app.loadIcon(context.getPackageManager());
        icon.setBounds(inset, inset, size - inset, size - inset);
        if (config.enableClick) {
            // The intent opens the app's launcher activity by package and class name.
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
            setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        if (config.enableLongClick) {
            setOnLongClickListener(v -> {
                getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", app.activityInfo.packageName, null)));
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds set in the constructor are used as they are, so a later size change does not
        // move or resize the icon.
        icon.draw(canvas);
    }
}
