/*
 * Builds a side-tab home screen. It makes a root RelativeLayout holding a left panel a sixth of
 * the screen wide, a ViewPager over the remaining width fed by FragmentTabAdapter's three pages,
 * and a TabLayout tied to that pager, with a bordered icon view as each tab's custom view. The
 * constructor has to run before anything else: it stores the context and the static settings that
 * buildConfig reads, and it writes fixed icon-pack and icon-colour preferences. buildLayout then
 * creates the animations and views, and adds up to three app icons to the left panel, each placed
 * by a configuration from buildConfig. Page changes go to a PageChangeListener, which is given the
 * home label and the three tab icons.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.R;
import com.lwsipl.poshlauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.poshlauncher.customkeyboard.CustomKeyboardView2;

import java.util.List;

import config.AppConfig;
import app.home.data.DockItemConfig;
import util.IconViewFactory;
import util.PreferenceStore;
import core.ThemeManager;
import util.DimensionUtils;
import app.home.widget.AppLabelView;
import app.home.widget.BorderView;
import app.home.widget.IconView;
import app.home.widget.WeekStripView;
import music.MusicPlayerHolder;

/**
 * Static fields unitSize, playerHolder and settings are shared by every instance, so constructing
 * a second layout replaces the settings that buildConfig reads.
 */
public final class SideTabLayout {

    /**
     * Besides returning the root, this assigns rootLayout, leftPanel, pager, the animation fields
     * and the static unitSize. It needs Launcher.instance set and the context to be a
     * FragmentActivity, because of the cast further down.
     */
    public final RelativeLayout buildLayout() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // The field is assigned here, not only at the end, because later steps call
        // rootLayout.addView directly.
        RelativeLayout layout = rootLayout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());

        int screenWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        String themeColor = Launcher.instance.getThemeColor();

        // For a 1080-pixel-wide screen, tabWidth is 180 and the pager gets the remaining 900.
        int tabWidth = screenWidth / 6;
        int homeScreenWidth = screenWidth - tabWidth;

        // On a 1920-pixel-tall screen, each unit is 192 pixels; the value sits in a static field
        // for other code to read.
        unitSize = screenHeight / 10;

        // Every animation here is only built and stored, not started; this one grows from zero
        // around the parent's centre over 200 ms.
        titleScaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        titleScaleAnim.setDuration(200);

        iconScaleAnim1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.55f, Animation.RELATIVE_TO_PARENT, 0.92f);
        iconScaleAnim1.setDuration(200);
        // All four icon scales wait 500 ms, then run 200, 300, 400 and 500 ms, so they finish one
        // after another from different pivots.
        iconScaleAnim1.setStartOffset(500);

        iconScaleAnim2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_PARENT, 0.88f);
        iconScaleAnim2.setDuration(300);
        iconScaleAnim2.setStartOffset(500);

        iconScaleAnim3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.88f, Animation.RELATIVE_TO_PARENT, 0.72f);
        iconScaleAnim3.setDuration(400);
        iconScaleAnim3.setStartOffset(500);

        iconScaleAnim4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f, Animation.RELATIVE_TO_PARENT, 0.5f);
        iconScaleAnim4.setDuration(500);
        iconScaleAnim4.setStartOffset(500);

        // The three slides start five of their own heights below their place and rise into it;
        // their offsets of 0, 100 and 200 ms stagger them.
        iconSlideAnim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        iconSlideAnim1.setDuration(300);

        iconSlideAnim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        iconSlideAnim2.setDuration(300);
        iconSlideAnim2.setStartOffset(100);

        iconSlideAnim3 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        iconSlideAnim3.setDuration(300);
        iconSlideAnim3.setStartOffset(200);

        // Starts two of its own widths to the left and slides into place once, since the repeat
        // count is zero.
        swipeHintAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        swipeHintAnim.setDuration(500);
        swipeHintAnim.setRepeatCount(0);

        // The left panel is tabWidth wide and fills the height; it is registered with viewRegistry
        // and kept in leftPanel for the icons added at the end.
        BorderView dividerLayout2 = new BorderView(tabWidth, screenHeight, 1, context, themeColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                tabWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        dividerLayout2.setLayoutParams(lp);
        dividerLayout2.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(dividerLayout2);
        rootLayout.addView(dividerLayout2);
        leftPanel = dividerLayout2;

        // For a height of 1920: 960 + 106 = 1066 pixels tall, and 1066 / 9 = 118 is passed on as
        // the third argument.
        int weekStripTop = (screenHeight / 2) + (screenHeight / 18);
        WeekStripView weekStripView = new WeekStripView(
                tabWidth,
                weekStripTop,
                weekStripTop / 9,
                context,
                Launcher.instance.getTypeface(),
                themeColor
        );
        lp = new RelativeLayout.LayoutParams(
                tabWidth,
                weekStripTop
        );
        weekStripView.setLayoutParams(lp);
        // The rule is added after setLayoutParams, but it is the same params object the view
        // holds, so the strip still aligns to the panel's bottom.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Launcher.viewRegistry.weekStripView = weekStripView;
        weekStripView.setBackgroundColor(Color.TRANSPARENT);
        leftPanel.addView(weekStripView);

        // The pager is screen width minus tabWidth and aligned right, so it sits beside the left
        // panel instead of under it.
        pager = new ViewPager(context);
        lp = new RelativeLayout.LayoutParams(
                homeScreenWidth,
                screenHeight
        );
        pager.setLayoutParams(lp);
        // The adapter's startUpdate rejects a pager without an id, and its fragment tags embed the
        // id.
        pager.setId(View.generateViewId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pager.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(pager);

        // The cast throws ClassCastException if the context is not a FragmentActivity; the adapter
        // works on that activity's support fragment manager.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(((FragmentActivity) context).mFragments.getSupportFragmentManager());
        pager.setAdapter(fragmentTabAdapter);
        pager.setCurrentItem(0);
        // With a limit of 3 and only three pages, every page stays within reach of the current
        // one, so swiping alone does not send pages to the adapter's destroyItem.
        pager.setOffscreenPageLimit(3);

        // Half the screen width by a tenth of its height, for example 540 by 192.
        int tabLayoutWidth = Launcher.instance.screenWidth / 2;
        int tabLayoutHeight = Launcher.instance.screenHeight / 10;

        TabLayout tabLayout = new TabLayout(context);
        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(
                tabLayoutWidth,
                tabLayoutHeight
        ));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        // A zero-height indicator is not drawn; the selected tab is shown instead by the icon
        // colours set further down.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // This creates one tab per adapter page, so the getTabAt(0), (1) and (2) calls below find
        // tabs, because getCount returns 3.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setPaddingRelative(0, 0, 0, 0);

        rootLayout.addView(tabLayout);

        // A half-width bar of tab height, aligned right, that holds the home label.
        BorderView dividerLayout1 = new BorderView(screenWidth / 2, tabLayoutHeight, 3, context, themeColor);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                screenWidth / 2,
                tabLayoutHeight
        );
        dividerLayout1.setLayoutParams(rp);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dividerLayout1.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(dividerLayout1);
        rootLayout.addView(dividerLayout1);

        Typeface labelTypeface = Launcher.instance.getTypeface();
        AppLabelView homeLabel = new AppLabelView(context);
        homeLabel.label = "";
        homeLabel.attached = false;
        homeLabel.typeface = labelTypeface;
        // Only skipped when both sizes are zero; otherwise the label is sized to the bar and its
        // text size is width / 60, for example 540 / 60 = 9.
        if (screenWidth / 2 != 0 || tabLayoutHeight != 0) {
            homeLabel.width = screenWidth / 2;
            homeLabel.height = tabLayoutHeight;
            homeLabel.textSize = (screenWidth / 2) / 60;
            homeLabel.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            homeLabel.label = homeLabel.getContext().getResources().getString(R.string.home);
            homeLabel.colorHex = "FFFFFF";
        }
        homeLabel.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth / 2,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        homeLabel.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(homeLabel);
        dividerLayout1.addView(homeLabel);

        // This one object is given to all three tab parents.
        marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, 0, 0);

        // Each tab's custom view is a third of the tab layout width; the third BorderView argument
        // is 1, 2 and 0 for the three tabs.
        BorderView dockLayout1 = new BorderView(tabLayoutWidth / 3, tabLayoutHeight, 1, context, themeColor);
        dockLayout1.setLayoutParams(new RelativeLayout.LayoutParams(
                tabLayoutWidth / 3,
                tabLayoutHeight
        ));
        dockLayout1.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(dockLayout1);
        tabLayout.getTabAt(0).setCustomView(dockLayout1);
        // The custom view's parent is the tab's own LinearLayout; resetting its params and padding
        // lets the custom view fill the tab.
        LinearLayout parent2 = (LinearLayout) tabLayout.getTabAt(0).customView.getParent();
        parent2.setLayoutParams(marginLayoutParams);
        parent2.setPadding(0, 0, 0, 0);

        // The icon uses tabWidth, which matches a tab's width up to rounding: 1080 / 6 = 180 and
        // 540 / 3 = 180.
        IconView appLabelView = new IconView(tabWidth, tabLayoutHeight, 1, context, themeColor);
        lp = new RelativeLayout.LayoutParams(
                tabWidth,
                tabLayoutHeight
        );
        appLabelView.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        appLabelView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(appLabelView);
        dockLayout1.addView(appLabelView);

        BorderView dockBorderView = new BorderView(tabLayoutWidth / 3, tabLayoutHeight, 2, context, themeColor);
        dockBorderView.setLayoutParams(new RelativeLayout.LayoutParams(
                tabLayoutWidth / 3,
                tabLayoutHeight
        ));
        dockBorderView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(dockBorderView);
        tabLayout.getTabAt(1).setCustomView(dockBorderView);
        LinearLayout parent3 = (LinearLayout) tabLayout.getTabAt(1).customView.getParent();
        parent3.setLayoutParams(marginLayoutParams);
        parent3.setPadding(0, 0, 0, 0);

        IconView appLabelView2 = new IconView(tabWidth, tabLayoutHeight, 2, context, themeColor);
        lp = new RelativeLayout.LayoutParams(
                tabWidth,
                tabLayoutHeight
        );
        appLabelView2.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        appLabelView2.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(appLabelView2);
        dockBorderView.addView(appLabelView2);

        BorderView dockLayout3 = new BorderView(tabLayoutWidth / 3, tabLayoutHeight, 0, context, themeColor);
        dockLayout3.setLayoutParams(new RelativeLayout.LayoutParams(
                tabLayoutWidth / 3,
                tabLayoutHeight
        ));
        dockLayout3.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(dockLayout3);
        tabLayout.getTabAt(2).setCustomView(dockLayout3);
        LinearLayout parent4 = (LinearLayout) tabLayout.getTabAt(2).customView.getParent();
        parent4.setLayoutParams(marginLayoutParams);
        parent4.setPadding(0, 0, 0, 0);

        IconView appLabelView3 = new IconView(tabWidth, tabLayoutHeight, 0, context, themeColor);
        lp = new RelativeLayout.LayoutParams(
                tabWidth,
                tabLayoutHeight
        );
        appLabelView3.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        appLabelView3.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(appLabelView3);
        dockLayout3.addView(appLabelView3);

        // Page 0 is selected again now that the tabs exist, and the first tab's custom view is
        // marked selected by hand.
        pager.setCurrentItem(0);
        tabLayout.getTabAt(0).customView.setSelected(true);

        // The starting colours match page 0: the first tab icon takes the theme colour, and the
        // label and the other icons are white.
        homeLabel.setColor("FFFFFF");
        appLabelView.setColor(Launcher.instance.getThemeColor());
        appLabelView2.setColor("FFFFFF");
        appLabelView3.setColor("FFFFFF");

        // The listener gets this layout, the home label and the three tab icons, so page changes
        // can reach them.
        pager.addOnPageChangeListener(new PageChangeListener(this, homeLabel, appLabelView, appLabelView2, appLabelView3));

        List homeScreenItems = Launcher.instance.appList;
        int width = Launcher.instance.screenWidth;
        int height = Launcher.instance.screenHeight;
        int[] noExtras = {};
        // For a width of 1080, itemSize is 120 and itemHeight is also 120, since multiplying by
        // 100 and dividing by 100 leaves it unchanged. halfPanelWidth is 90, so each icon's x is
        // 90 - 60 = 30, centring it in the left panel.
        int itemSize = width / 9;
        int itemHeight = (itemSize * 100) / 100;
        int rowHeight = height / 10;
        int halfPanelWidth = (width / 6) / 2;

        DockItemConfig config = buildConfig(itemSize, itemHeight, halfPanelWidth - (itemSize / 2), DimensionUtils.scaledOffset(height, 2, 100, rowHeight), noExtras);
        // Slots 4, 5 and 6 of the app list are placed only when IconViewFactory reports that slot
        // present; otherwise nothing is added for it.
        if (IconViewFactory.hasItem(4, homeScreenItems))
            leftPanel.addView(IconViewFactory.createIcon(homeScreenItems, 4, config));

        // For a height of 1920: 76 + 192 + 120 = 388 pixels from the panel top.
        config = buildConfig(itemSize, itemHeight, halfPanelWidth - (itemSize / 2), (height * 4) / 100 + rowHeight + itemSize, noExtras);
        if (IconViewFactory.hasItem(5, homeScreenItems))
            leftPanel.addView(IconViewFactory.createIcon(homeScreenItems, 5, config));

        config = buildConfig(itemSize, itemHeight, halfPanelWidth - (itemSize / 2), (itemSize * 2) + DimensionUtils.scaledOffset(height, 6, 100, rowHeight), noExtras);
        if (IconViewFactory.hasItem(6, homeScreenItems))
            leftPanel.addView(IconViewFactory.createIcon(homeScreenItems, 6, config));

        // The returned root is the same object kept in rootLayout.
        return rootLayout;
    }

    /**
     * Set by buildLayout to a tenth of the screen height.
     */
    public static int unitSize;
    public static MusicPlayerHolder playerHolder;
    public TranslateAnimation swipeHintAnim;
    /**
     * Written by the constructor and read in buildConfig, which fails with NullPointerException if
     * no instance has been constructed.
     */
    public static PreferenceStore settings;
    public ScaleAnimation iconScaleAnim1, iconScaleAnim2, iconScaleAnim3, iconScaleAnim4;
    public ScaleAnimation titleScaleAnim;
    public TranslateAnimation iconSlideAnim1, iconSlideAnim2, iconSlideAnim3;
    public final String themeAppListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int iconsPerRow = 2, defaultTab = 1, maxItems = 5, minItems = 2;
    public RelativeLayout rootLayout;
    public BorderView leftPanel;
    public ViewPager pager;
    public final Context context;
    public final String
            accentColor = "4fc9c1",
            fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf",
            textColor = "FFFFFF",
            highlightColor = "4fc9c1";
    public final String typefacePath;
    public final float alphaStep;
    public final int iconSize = 46,
            invalidId = -1,
            textSize = 15,
            padding = 20,
            tabWidth = 100,
            tabHeight = 100,
            iconWidth = 55,
            iconHeight = 55,
            sizeLimit = 100,
            gravityType = 2,
            iconStyle = 0x2;
    public final String[] colorPalette = {
            "00000000",
            "ffffff",
            "4fc9c1"
    };
    public final String[][] colorPairs = {
            {"00000000", "ff0000"},
    };
    /**
     * The context is the first Launcher argument. Each construction rewrites the icon-pack name
     * and the white and line icon colour preferences to fixed values.
     */
    public SideTabLayout(Launcher launcher, Launcher launcher2, PreferenceStore settings2) {
        // The getClass call throws NullPointerException when the theme manager has no current
        // theme, so construction fails early.
        ThemeManager.getInstance().current.getClass();
        // Read from Launcher.instance, so the static instance must already be set.
        this.typefacePath = Launcher.instance.getTypefacePath();
        this.alphaStep = 0.1f;
        this.context = launcher;
        settings = settings2;
        String configValue = AppConfig.value;
        settings2.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        settings2.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        settings2.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        settings2.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        settings2.putColor(R.string.pref_key__line_icon_color, "ffffff");
        settings2.putColor(R.string.pref_key__white_icon_color, "ffffff");
    }
    /**
     * The arguments fill viewSize, iconSize, x and y in that order; sizes, colors and flags are
     * fixed.
     */
    public static DockItemConfig buildConfig(int viewSize, int iconSize, int x, int y, int[] crossAxisOffsets) {
        // A new config is built on each call, so the three icons in buildLayout do not share one.
        DockItemConfig dockItemConfig = new DockItemConfig();
        dockItemConfig.viewSize = viewSize;
        dockItemConfig.iconSize = iconSize;
        // This call only forces a NullPointerException when settings is still unset.
        settings.getClass();
        dockItemConfig.density = Launcher.instance.density;
        dockItemConfig.widthPercent = 100;
        dockItemConfig.heightPercent = 100;
        dockItemConfig.iconWidthPercent = 70;
        dockItemConfig.iconHeightPercent = 70;
        dockItemConfig.iconShape = Launcher.instance.getIconShape();
        dockItemConfig.textColor = "FFFFFF";
        dockItemConfig.typeface = Launcher.instance.getTypeface();
        // The same list buildLayout passes to IconViewFactory, so slot lookups and the config
        // agree.
        dockItemConfig.appList = Launcher.instance.appList;
        // Icons are drawn without labels, with the icon at 70 percent of its cell in each
        // direction; click and long-click are both enabled below.
        dockItemConfig.showLabel = false;
        dockItemConfig.x = x;
        dockItemConfig.y = y;
        dockItemConfig.iconPercent = 70;
        dockItemConfig.crossAxisOffsets = crossAxisOffsets;
        dockItemConfig.enableClick = true;
        dockItemConfig.enableLongClick = true;
        return dockItemConfig;
    }
}
