/*
 * Shared helpers for the Robolectric tests. installApps registers launchable activities with
 * Robolectric's package manager, start installs seven of them and brings up a Launcher, and idle
 * drains the main looper. pauseAndResume relies on the controller kept by the last start call, so
 * start must run first. find collects views of a type by walking a view tree.
 */
package com.lwsipl.poshlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The device's part for tests and the start: installed apps, a started Launcher, its views. */
public final class Device {
    private Device() {
    }

    /** Installs launchable apps labelled "App 0" ... in packages test.app0 .... */
    public static void installApps(int count) {
        // Each app is registered under this MAIN/LAUNCHER intent, so a query for launchable
        // activities returns it; repeated calls add to the apps already registered.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < count; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "test.app" + i;
            info.activityInfo.name = "test.app" + i + ".Main";
            info.activityInfo.nonLocalizedLabel = "App " + i;
            info.activityInfo.applicationInfo = new ApplicationInfo();
            // The application info is given the same package as the activity.
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
        }
    }

    /**
     * Set by start and used by pauseAndResume; calling pauseAndResume before any start throws
     * NullPointerException.
     */
    private static ActivityController<Launcher> controller;

    /** Seven apps installed, then Launcher started as the manifest declares it, its posts run. */
    public static Launcher start() {
        // Seven apps, packages test.app0 to test.app6, labelled "App 0" to "App 6".
        installApps(7);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), Launcher.class.getName());
        // setup() runs create, start, post-create, resume and makes the activity visible.
        controller = Robolectric.buildActivity(Launcher.class, intent).setup();
        // Runs work the Launcher posted to the main looper during startup, so views are filled
        // before the caller checks them.
        idle();
        return controller.get();
    }

    /** The started Launcher leaves the screen and comes back. */
    public static void pauseAndResume() {
        // A full round trip, so the Launcher's pause, stop, restart, start and resume handlers all
        // run.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    public static void idle() {
        // Advances the paused main looper's clock by one second, running every task due in that
        // time, including posts delayed by under a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Preorder search: the root is added first if it matches, then each child's matches in index
     * order, so a matching group comes before its matching children.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
