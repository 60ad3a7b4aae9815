/*
 * Robolectric tests of the launcher's app icons, run against seven apps installed by Device.start.
 * The first test checks that the four dock icons hold the first four entries of the launcher's app
 * list and the strip icons hold the next three. It then checks that a tap starts the app's main
 * activity and a long press opens its system details page. The second test covers the panel's
 * settings button, the forecast's weather search and the apps button's return to page 0. The last
 * test checks IconViewFactory.hasItem's bounds on a five-item list.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.dialer.PanelFragment;
import app.home.button.AppsButton;
import app.home.dock.DockIcon;
import app.home.widget.ForecastView;
import util.IconViewFactory;

@RunWith(RobolectricTestRunner.class)
public class AppIconsTest {
    @Test
    public void dockAndStripShowTheAppsInOrderAndTapOrLongPressStartsThem() {
        Launcher launcher = Device.start();
        // The dock icons are static fields on PanelFragment, filled in when the launcher builds
        // its home panel.
        DockIcon[] dock = {PanelFragment.dockIcon0, PanelFragment.dockIcon1, PanelFragment.dockIcon2,
                PanelFragment.dockIcon3};
        for (int i = 0; i < 4; i++) {
            // appList follows install order here, so dock slot i holds the app from package
            // test.app i.
            assertEquals(launcher.appList.get(i), dock[i].app);
        }
        // Device.find walks the tree depth first in child order, so the strip icons come before
        // the dock icons; the loop below confirms the first three are not dock icons.
        List<DockIcon> all = Device.find(launcher.getWindow().getDecorView(), DockIcon.class);
        List<DockIcon> strip = all.subList(0, 3);
        for (int i = 0; i < 3; i++) {
            assertFalse(Arrays.asList(dock).contains(strip.get(i)));
            // Strip slots continue after the dock: strip 0, 1 and 2 hold apps 4, 5 and 6.
            assertEquals(launcher.appList.get(4 + i), strip.get(i).app);
        }

        // Dock slot 2 holds appList entry 2, which is package test.app2 with activity
        // test.app2.Main.
        dock[2].performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("test.app2", started.getComponent().getPackageName());
        assertEquals("test.app2.Main", started.getComponent().getClassName());

        // Strip slot 0 holds app 4, so the long press opens the details page for package:test.app4
        // and does not launch it.
        strip.get(0).performLongClick();
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:test.app4", info.getDataString());
    }

    @Test
    public void panelButtonsOpenSettingsSearchTheWeatherAndReturnToTheFirstPage() {
        Launcher launcher = Device.start();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(launcher);
        // commit() writes synchronously, so the forecast click below reads "Oslo" and builds the
        // query "weather Oslo".
        preferences.edit().putString(launcher.getString(R.string.pref_key__location), "Oslo").commit();

        PanelFragment.settingsButton.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        Device.find(launcher.viewPager, ForecastView.class).get(0).performClick();
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather Oslo", search.getStringExtra(SearchManager.QUERY));

        // The pager can hold more than one AppsButton, so the shown one is picked before the page
        // is changed away from it.
        View appsButton = Device.find(launcher.viewPager, AppsButton.class).stream()
                .filter(button -> button.isShown()).findFirst().get();
        launcher.viewPager.setCurrentItem(2);
        appsButton.performClick();
        // Clicking it from page 2 brings the pager back to page 0.
        assertEquals(0, launcher.viewPager.getCurrentItem());
    }

    @Test
    public void onlySlotsWithinTheAppListGetIcons() {
        List<String> five = Arrays.asList("a", "b", "c", "d", "e");
        // Indices 0 to 4 fall inside five items; 5 equals the size and is rejected.
        assertTrue(IconViewFactory.hasItem(0, five));
        assertTrue(IconViewFactory.hasItem(4, five));
        assertFalse(IconViewFactory.hasItem(5, five));
    }
}
