/*
 * Builds the panel's view tree in code and returns it from onCreateView. It reads screen size,
 * density, theme color and typeface from Launcher.instance and AppState, and derives every size
 * from a column one sixth of the screen width. Most views are placed by absolute x/y inside one
 * RelativeLayout, which sits in a vertical LinearLayout below a transparent spacer. Views are
 * handed to Launcher.viewRegistry, several are also kept in static fields that each call
 * overwrites, and four dock icons are built from configs made by createItemConfig.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.home.button.AppsButton;
import app.home.data.DockItemConfig;
import app.home.dock.DockIcon;
import app.home.utils.LayoutUtil;
import app.home.widget.AnimatedLineView;
import app.home.widget.BatteryTouchListener;
import app.home.widget.BatteryView;
import app.home.widget.BlankView;
import app.home.widget.BorderView;
import app.home.widget.ClockView;
import app.home.widget.ForecastView;
import app.home.widget.GradientShapeView;
import app.home.widget.TemperatureGauge;
import app.home.widget.WeatherInfoView;

import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import state.AppState;
import util.DimensionUtils;
import util.IconViewFactory;

/**
 * The static fields hold views from the latest onCreateView call, so every instance shares them
 * and they can be read without a fragment reference.
 */
public class PanelFragment extends Fragment {
    public ForecastView forecastView;
    public static TemperatureGauge infoView;
    public static RelativeLayout batteryLayout;
    public static HorizontalScrollView scrollView;
    public static GradientShapeView settingsButton;
    public static DockIcon dockIcon0;
    public static DockIcon dockIcon1;
    public static DockIcon dockIcon2;
    public static DockIcon dockIcon3;
    public RelativeLayout contentLayout;
    /**
     * Screen width minus one sixth, in integer math: 1080 gives 180 per column and 900 here.
     */
    public int panelWidth;
    /**
     * Assigned in onCreateView from requireContext, so it stays null until the view is first
     * built.
     */
    public Context context;
    public Typeface typeface;

    /**
     * Only defers to the superclass; all views are built in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Worked numbers below assume a 1080 x 2340 display, a system bar of 90 and density 3, so
     * panelWidth is 900 and screenHeight is 2250.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int screenWidth = Launcher.instance.screenWidth;
        int displayHeight = Launcher.instance.screenHeight;
        // Height that excludes the system bar; the content layout and most y offsets use it, while
        // the spacer and divider math use the full displayHeight.
        int screenHeight = displayHeight - AppState.systemBarHeight;
        int  density = Launcher.instance.density;
        int columnSize = screenWidth / 6;

        panelWidth = screenWidth - columnSize;

        // Used as a bare hex string: elsewhere it is prefixed with "#00", so it must be six hex
        // digits for Color.parseColor to accept an eight-digit ARGB value.
        String labelColor = Launcher.instance.getThemeColor();
        context = requireContext();
        typeface = Launcher.instance.getTypeface();

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        View separatorView = new LinearLayout(context);
        // Transparent spacer one tenth of the full display height (234 here) that pushes the rest
        // down.
        separatorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight / 10));
        separatorView.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(separatorView);

        BlankView blankArea = new BlankView(context);
        // Weight 1 with WRAP_CONTENT lets this area take the height the spacer leaves in the
        // vertical layout.
        blankArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        blankArea.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(blankArea);

        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(panelWidth, screenHeight);
        contentLayout.setLayoutParams(contentLayoutParams);
        // The rule is added after setLayoutParams but on the same params object, so it still
        // applies at the next layout pass.
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Alpha byte 00 makes this background fully transparent despite the color digits.
        contentLayout.setBackgroundColor(Color.parseColor("#0000FF00"));
        blankArea.addView(contentLayout);


        int buttonSize = columnSize;
        settingsButton = new GradientShapeView(context, buttonSize, buttonSize, labelColor, typeface, "");
        RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        settingsButton.setLayoutParams(settingsButtonParams);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(settingsButton);
        // Centered horizontally: 450 - 90 = 360. Its y is 2250 / 7 + 900 / 4 + 900 / 2 = 321 + 225
        // + 450 = 996.
        settingsButton.setX((panelWidth / 2) - (buttonSize / 2));
        settingsButton.setY((screenHeight / 7) + (panelWidth / 4) + (panelWidth / 2));

        // Three density units (9 here), reused as image padding and as the weather view's y
        // offset.
        int buttonPadding = density * 3;
        ImageView settingsImage = new ImageView(context);
        RelativeLayout.LayoutParams settingsImageParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        settingsImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsImage.setLayoutParams(settingsImageParams);
        settingsImage.setBackgroundColor(Color.TRANSPARENT);
        settingsImage.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        settingsButton.addView(settingsImage);
        settingsImage.setImageResource(R.drawable.settings);

        settingsButton.setOnClickListener(new NavClickListener(1));

        contentLayout.addView(settingsButton);

        // A square half the panel wide (450), centered at x 225, at y 2250 / 8 + 900 / 3 = 281 +
        // 300 = 581.
        int batteryLayoutSize = panelWidth / 2;
        batteryLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams batteryLayoutLayoutParams = new RelativeLayout.LayoutParams(batteryLayoutSize, batteryLayoutSize);
        batteryLayout.setLayoutParams(batteryLayoutLayoutParams);
        batteryLayout.setX((panelWidth / 2) - (batteryLayoutSize / 2));
        batteryLayout.setY((screenHeight / 8) + (panelWidth / 3));
        // The "#00" prefix gives the theme color zero alpha, so the container is invisible; the
        // same pattern is used for the gauge, clock and divider.
        batteryLayout.setBackgroundColor(Color.parseColor("#00" + labelColor));

        BatteryView batteryView = new BatteryView(context);
        batteryView.attached = false;
        batteryView.labelColor = labelColor;
        batteryView.typeface = typeface;
        // Ring geometry and drawables of the battery indicator
        if (batteryLayoutSize != 0) {
            batteryView.size = batteryLayoutSize;
            // The fields are filled directly rather than through a constructor, and only for a
            // nonzero size; with a panel under 2 pixels wide they keep their defaults.
            int strokeWidth = batteryView.strokeWidth = batteryLayoutSize / 40;
            batteryView.centerX = batteryLayoutSize / 2;
            batteryView.centerY = batteryLayoutSize / 2;
            // With size 450 the stroke is 11, so radius is 225 - 11 = 214, innerRadius 214 - 53 =
            // 161 and middleRadius 214 - 26 = 188.
            int radius = batteryLayoutSize / 2 - strokeWidth;
            batteryView.radius = radius;
            batteryView.innerRadius = radius - radius / 4;
            batteryView.middleRadius = radius - radius / 8;
            batteryView.rect = new RectF();
            batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            batteryView.path = new Path();
            batteryView.chargeDrawable = batteryView.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
            batteryView.dischargeDrawable = batteryView.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        }
        batteryView.setOnTouchListener(new BatteryTouchListener(batteryView, context, batteryLayoutSize, batteryLayoutSize, context, 0));

        RelativeLayout.LayoutParams batteryViewParams = new RelativeLayout.LayoutParams(batteryLayoutSize, batteryLayoutSize);
        batteryView.setLayoutParams(batteryViewParams);
        batteryViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        // The battery view is stored on a registry field instead of passed to register like the
        // other views.
        Launcher.viewRegistry.batteryView = batteryView;

        batteryLayout.addView(batteryView);
        contentLayout.addView(batteryLayout);

        // The gauge is two thirds of the panel wide and one third high: 600 x 300 here.
        int tempWidth = panelWidth - (panelWidth / 3);
        infoView = new TemperatureGauge(context, Launcher.instance.getThemeColor(), tempWidth, panelWidth / 3, typeface, AppState.preferences);
        RelativeLayout.LayoutParams infoViewParams = new RelativeLayout.LayoutParams(panelWidth - (panelWidth / 3), panelWidth / 3);
        infoView.setLayoutParams(infoViewParams);
        float panelWidthF = panelWidth;
        // Float math centers the gauge: 450 - 600 / 2 = 150.
        infoView.setX(panelWidthF / 2.0f - (panelWidthF - panelWidthF / 3.0f) / 2.0f);
        // The scroll row sits at about screenHeight / 8 and its list is screenWidth / 7 high.
        // This y puts the gauge's top at the bottom of that row.
        infoView.setY(Launcher.instance.screenWidth / 7.0f + screenHeight / 8.0f);
        Launcher.viewRegistry.register(infoView);
        infoView.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        contentLayout.addView(infoView);

        RelativeLayout clockLayout = new RelativeLayout(context);
        // Four density units are taken off the panel before halving: 900 - 12 = 888, so the clock
        // is 444 wide and 222 high.
        int clockRelativeLayoutWidth = panelWidth - (density * 4);
        int clockWidth = clockRelativeLayoutWidth / 2;
        int clockHeight = clockWidth / 2;
        RelativeLayout.LayoutParams clockLayoutParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockLayout.setLayoutParams(clockLayoutParams);
        clockLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clockLayout.setY(DimensionUtils.scaledOffset(screenHeight, 2, 100, (screenHeight / 5) + (screenHeight / 2)));
        clockLayout.setBackgroundColor(Color.parseColor("#00" + labelColor));

        ClockView clockView = new ClockView(clockWidth, clockHeight, context, typeface);

        RelativeLayout.LayoutParams clockViewParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight);
        clockView.setLayoutParams(clockViewParams);
        clockViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(clockView);
        clockLayout.addView(clockView);

        // Falls back to true when the preference has never been stored.
        boolean animationEnabled = AppState.preferences.getBoolean(R.string.pref_key__animation_status, true);
        // Both line views are sized to the clock; the extra numbers are derived from its size,
        // here 444 / 15 = 29 and 444 - 44 = 400, and the last argument is 0 here and 1 for the
        // second line.
        AnimatedLineView animatedLineView = new AnimatedLineView(context, clockWidth, clockHeight, animationEnabled, clockWidth / 15, clockWidth - (clockWidth / 10), 0);
        RelativeLayout.LayoutParams animatedLineViewParams = new RelativeLayout.LayoutParams(clockWidth, clockHeight - (Launcher.instance.density * 3));
        animatedLineView.setLayoutParams(animatedLineViewParams);
        // Top margin of one twenty-seventh of the clock height (8 here), matching the height cut
        // of three density units.
        animatedLineViewParams.setMargins(0, clockHeight / 27, 0, 0);
        animatedLineView.setBackgroundColor(Color.TRANSPARENT);
        clockView.addView(animatedLineView);
        Launcher.viewRegistry.registerAnimated(animatedLineView);

        AnimatedLineView animatedLineView2 = new AnimatedLineView(context, clockWidth, clockHeight, animationEnabled, clockHeight / 9, clockHeight - (clockHeight / 6), 1);
        RelativeLayout.LayoutParams animatedLineView2Params = new RelativeLayout.LayoutParams(clockWidth - (Launcher.instance.density * 3), clockHeight);
        animatedLineView2.setLayoutParams(animatedLineView2Params);
        // Left margin of one twenty-fifth of the clock width (17 here), matching the width cut of
        // three density units.
        animatedLineView2Params.setMargins(clockWidth / 25, 0, 0, 0);
        animatedLineView2.setBackgroundColor(Color.TRANSPARENT);
        clockView.addView(animatedLineView2);
        Launcher.viewRegistry.registerAnimated(animatedLineView2);

        contentLayout.addView(clockLayout);

        // Sized from the full screen width, not the panel: 1080 * 5 / 8 = 675 wide and 1080 * 3 /
        // 15 = 216 high.
        WeatherInfoView weatherInfoView = new WeatherInfoView(context, (screenWidth * 5) / 8, (screenWidth * 3 ) / 15, typeface, AppState.preferences);
        weatherInfoView.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 5) / 8, (screenWidth * 3 ) / 15));
        weatherInfoView.setBackgroundColor(Color.TRANSPARENT);
        // Placed near the top-left corner, one density unit in and buttonPadding down.
        weatherInfoView.setX(density);
        weatherInfoView.setY(buttonPadding);
        Launcher.viewRegistry.register(weatherInfoView);
        contentLayout.addView(weatherInfoView);

        // A second clock, one third of the panel wide (300) and one fifteenth of screenHeight high
        // (150), pinned to the right edge by ALIGN_PARENT_RIGHT.
        ClockView appTimeView = new ClockView(panelWidth / 3, screenHeight / 15, context, typeface);
        RelativeLayout.LayoutParams overviewContentTimeViewParams = new RelativeLayout.LayoutParams(panelWidth / 3, screenHeight / 15);
        appTimeView.setLayoutParams(overviewContentTimeViewParams);
        overviewContentTimeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Launcher.viewRegistry.timeView = appTimeView;
        appTimeView.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(appTimeView);

        // Row height is one seventh of the screen width (154 here); each cell is panelWidth / 4
        // minus one density unit.
        int forecastHeight = Launcher.instance.screenWidth / 7;
        int forecastCellWidth = (panelWidth / 4) - Launcher.instance.density;
        scrollView = new HorizontalScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(true);
        // The row starts one eighth of screenHeight down (281 here).
        scrollView.setY(screenHeight / 8);
        // Integer division: density 3 gives 1, and any density below 3 gives 0.
        scrollView.setScrollBarSize(Launcher.instance.density / 3);
        // Swap the scroll bar thumb drawable through the view's hidden scroll cache
        try {
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            Object scrollCache = scrollCacheField.get(scrollView);

            Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollCache);

            Method method = scrollBar.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            method.setAccessible(true);
            method.invoke(scrollBar, context.getResources().getDrawable(R.drawable.scroll_bar));

        } catch (Exception e) {
            // Any failure in the reflective chain, such as a missing field, is printed and the
            // default thumb is kept; layout goes on either way.
            e.printStackTrace();
        }

        // The row is twice the panel width (1800 for a 900 panel), so the horizontal scroll view
        // has content wider than the panel. Each item gets panelWidth / 4 minus density (222 at
        // density 3).
        forecastView = new ForecastView(context, panelWidth * 2, forecastHeight, Launcher.instance.getThemeColor(), typeface, forecastCellWidth, AppState.preferences);

        RelativeLayout.LayoutParams forecastParams = new RelativeLayout.LayoutParams(panelWidth * 2, forecastHeight);
        forecastView.setLayoutParams(forecastParams);
        forecastView.setGravity(Gravity.CENTER_HORIZONTAL);
        forecastView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(forecastView);
        scrollView.addView(forecastView);

        // The same listener class as the settings button, built with 0 instead of 1.
        forecastView.setOnClickListener(new NavClickListener(0));

        contentLayout.addView(scrollView);

        // 5 percent of the full display height, 117 here.
        int dividerLeftParams = (displayHeight * 5 / 100);
        int buttonLinearLayoutSize = screenWidth / 9;
        // With icons one ninth of the screen wide (120), this passes 2250 - 120 = 2130 to
        // getStartPosition as the span.
        int buttonLinearLayoutWidth = screenHeight - buttonLinearLayoutSize;
        int buttonLinearLayoutStartY = LayoutUtil.getStartPosition(buttonLinearLayoutSize, 4, buttonLinearLayoutWidth, dividerLeftParams);


        // The divider is 2 pixels tall and two icon widths narrower than the panel: 900 - 240 =
        // 660.
        BorderView dividerView = new BorderView(panelWidth - (buttonLinearLayoutSize * 2), 2, 0, context, labelColor);
        RelativeLayout.LayoutParams dividerViewParams = new RelativeLayout.LayoutParams(panelWidth - (buttonLinearLayoutSize * 2), 2);
        dividerView.setLayoutParams(dividerViewParams);
        dividerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Half an icon below the row start, so it runs through the row's vertical middle.
        dividerView.setY(buttonLinearLayoutStartY + (buttonLinearLayoutSize / 2));
        dividerView.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        Launcher.viewRegistry.register(dividerView);
        contentLayout.addView(dividerView);

        AppsButton appsFolderButton = new AppsButton(buttonLinearLayoutSize,buttonLinearLayoutSize, context, labelColor);
        appsFolderButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonLinearLayoutSize, buttonLinearLayoutSize));
        appsFolderButton.setBackgroundColor(Color.TRANSPARENT);
        // Integer division: 9 / 2 + 3 / 2 / 2 = 4 + 0 = 4 pixels from the left.
        appsFolderButton.setX(buttonPadding / 2  + (density / 2 / 2));
        appsFolderButton.setY(buttonLinearLayoutStartY);
        Launcher.viewRegistry.register(appsFolderButton);

        ImageView appsImage = new ImageView(context);
        RelativeLayout.LayoutParams appsImageParams = new RelativeLayout.LayoutParams(buttonLinearLayoutSize, buttonLinearLayoutSize);
        appsImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appsImage.setLayoutParams(appsImageParams);
        appsImage.setBackgroundColor(Color.TRANSPARENT);
        appsImage.setPadding(buttonPadding / 2, buttonPadding / 2, buttonPadding / 2, buttonPadding / 2);
        appsFolderButton.addView(appsImage);

        appsImage.setImageResource(R.drawable.apps);
        // A different listener class from the settings and forecast views, also built with 0.
        appsFolderButton.setOnClickListener(new PageSwitchClickListener(0));

        contentLayout.addView(appsFolderButton);

        // Same size as the apps button, 120 here, so the dock shares its row math.
        int dockIconSize = screenWidth / 9;

        List dockList = Launcher.instance.appList;

        // Same value as screenHeight above, recomputed from the Launcher fields.
        int screenHeightLayout = Launcher.instance.screenHeight - AppState.systemBarHeight;

        // One zero-length array is shared by all four configs as their cross-axis offsets.
        int[] arr = new int[0];
        DockItemConfig itemConfig;

        // All four dock icons share one row; only their x offsets differ
        int dockIconScaledSize = dockIconSize * 100 / 100;
        // Three density units of extra x offset added to every icon (9 here).
        int dockMargin = Launcher.instance.density * 3;
        int dockY = LayoutUtil.getStartPosition(dockIconSize, 4, screenHeightLayout - dockIconSize, Launcher.instance.screenHeight * 5 / 100) + (dockIconSize / 2) - (dockIconSize / 2);

        // First icon x: 900 / 6 + 9 = 159.
        itemConfig = createItemConfig(dockIconSize, dockIconScaledSize, panelWidth / 6 + dockMargin, dockY, arr);
        // When the list has no entry at an index, no icon is built or added and the static field
        // keeps its value from any earlier call.
        if(IconViewFactory.hasItem(0, dockList)) {
            dockIcon0 = IconViewFactory.createIcon(dockList, 0, itemConfig);
        }

        // Each next icon moves 1.5 icon widths (180 here), so this x is 180 + 159 = 339.
        itemConfig =  createItemConfig(dockIconSize, dockIconScaledSize, (dockIconSize * 3) / 2 + panelWidth / 6 + dockMargin, dockY, arr);
        if(IconViewFactory.hasItem(1, dockList)) {
            dockIcon1 = IconViewFactory.createIcon(dockList,1,  itemConfig);
        }

        // Three icon widths in: 360 + 159 = 519.
        itemConfig =  createItemConfig(dockIconSize, dockIconScaledSize, panelWidth / 6 + (dockIconSize * 3) + dockMargin, dockY, arr);
        if(IconViewFactory.hasItem(2, dockList)) {
            dockIcon2 = IconViewFactory.createIcon(dockList, 2, itemConfig);
        }

        // Four and a half icon widths in: 540 + 159 = 699.
        itemConfig =  createItemConfig(dockIconSize, dockIconScaledSize, (dockIconSize * 9 / 2) + panelWidth / 6 + dockMargin, dockY, arr);
        if(IconViewFactory.hasItem(3, dockList)) {
            dockIcon3 = IconViewFactory.createIcon(dockList,3 , itemConfig);
        }

        // The same hasItem checks as at creation decide whether to add, so only icons built in
        // this call are attached; being added last, they draw above the earlier children.
        if (IconViewFactory.hasItem(0, dockList))
            contentLayout.addView(dockIcon0);
        if (IconViewFactory.hasItem(1, dockList))
            contentLayout.addView(dockIcon1);
        if (IconViewFactory.hasItem(2, dockList))
            contentLayout.addView(dockIcon2);
        if (IconViewFactory.hasItem(3, dockList))
            contentLayout.addView(dockIcon3);

        // The root is the LinearLayout, not contentLayout.
        return mainLayout;
    }

    /**
     * Fills a DockItemConfig from its arguments plus fixed values: 100 percent view size, a 70
     * percent icon, white hex text color, no label, and click and long click on. Density, icon
     * shape, typeface and app list come from Launcher.instance on each call.
     */
    public static DockItemConfig createItemConfig(int parentSize, int iconSize, int x, int y, int[]  crossAxisArray) {
        DockItemConfig config = new DockItemConfig();
        config.viewSize = parentSize;
        config.iconSize = iconSize;
        config.density = Launcher.instance.density;
        config.widthPercent = 100;
        config.heightPercent = 100;
        config.iconWidthPercent = 70;
        config.iconHeightPercent = 70;
        config.iconShape = Launcher.instance.getIconShape();
        config.textColor = "FFFFFF";
        config.typeface = Launcher.instance.getTypeface();
        config.appList = Launcher.instance.appList;
        config.showLabel = false;
        config.x = x;
        config.y = y;
        config.iconPercent = 70;
        config.crossAxisOffsets = crossAxisArray;
        config.enableClick = true;
        config.enableLongClick = true;
        return config;
    }
}
