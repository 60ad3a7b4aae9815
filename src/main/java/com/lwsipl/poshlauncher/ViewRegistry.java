/*
 * Keeps the views to restyle and receives the time, date and battery broadcasts for them. Views
 * join through register or registerAnimated and are never removed. reapply sets colours, reloads
 * data views and sets the animation flag. onReceive picks one branch by action and invalidates
 * each view it updates.
 */
package com.lwsipl.poshlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import java.util.ArrayList;

import animation.AnimationToggle;
import app.home.widget.BatteryView;
import app.home.widget.ClockView;
import app.home.widget.WeekStripView;
import clock.ClockWidget;
import style.TextStyleable;
import styleable.ForecastStyleable;

/**
 * The views to restyle on resume and the receiver of the minute tick, the date change and the
 * battery broadcasts, which go to timeView and every registered clock, weekStripView and batteryView.
 */
public final class ViewRegistry extends BroadcastReceiver {
    /**
     * These three fields are set from outside and stay null until then; onReceive skips any that
     * are null.
     */
    public BatteryView batteryView;
    public ClockView timeView;
    public WeekStripView weekStripView;
    private final ArrayList<View> views = new ArrayList<>();
    private final ArrayList<AnimationToggle> animated = new ArrayList<>();

    /** An info view loads its data at once. */
    public void register(View view) {
        // Nothing checks for duplicates, so a view registered twice is restyled twice.
        views.add(view);
        if (view instanceof ForecastStyleable) {
            ((ForecastStyleable) view).reload();
        }
    }

    public void registerAnimated(AnimationToggle view) {
        animated.add(view);
    }

    /** Gives every registered view the theme colour and every animated one the animation setting. */
    public void reapply(String themeColor, boolean animationEnabled) {
        for (View view : views) {
            // A view may implement both interfaces and then gets both updates. A text view gets
            // its colour before onReset.
            if (view instanceof TextStyleable) {
                ((TextStyleable) view).setColor(themeColor);
                ((TextStyleable) view).onReset();
            }
            if (view instanceof ForecastStyleable) {
                ((ForecastStyleable) view).setTitle(themeColor);
                ((ForecastStyleable) view).reload();
            }
        }
        for (AnimationToggle view : animated) {
            view.setAnimationEnabled(animationEnabled);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The minute tick updates timeView and every registered ClockWidget.
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            if (timeView != null) {
                timeView.updateTime();
                timeView.invalidate();
            }
            for (View view : views) {
                if (view instanceof ClockWidget) {
                    ((ClockWidget) view).updateTime();
                    view.invalidate();
                }
            }
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            // A date change refreshes only the week strip.
            if (weekStripView != null) {
                weekStripView.refreshDays();
                weekStripView.invalidate();
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action) && batteryView != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // The level is scaled to a percentage, so level 45 on scale 50 gives 90. When the
            // scale is 0 or less, the raw level is used.
            batteryView.level = scale > 0 ? level * 100 / scale : level;
            // A full battery also counts as charging, so it shows the charge image.
            batteryView.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            batteryView.invalidate();
        }
    }
}
