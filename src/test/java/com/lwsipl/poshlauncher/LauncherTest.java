/*
 * Robolectric tests of the Launcher's start-up screen and dock. The first test starts through
 * Device.start with seven apps and checks the side tab bar, the Home label, page 0 and which panel
 * widgets are shown. The second clears the static dock icon fields and starts on only three
 * launchable apps. It then checks that the dock shrinks to three icons and that its last icon is
 * still shown after the pager leaves page 0 and returns.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dialer.DialerFragment;
import app.dialer.PanelFragment;
import app.home.dock.DockIcon;
import app.home.widget.AppLabelView;
import app.home.widget.ClockView;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void startShowsTheSideTabScreenOnTheHomePanel() {
        Launcher launcher = Device.start();
        View root = launcher.findViewById(android.R.id.content);

        TabLayout tabBar = Device.find(root, TabLayout.class).get(0);
        // A TabLayout's first child is its tab strip, which holds one view per tab, so this counts
        // the tabs.
        assertEquals(3, ((LinearLayout) tabBar.getChildAt(0)).getChildCount());
        assertEquals("Home", Device.find(root, AppLabelView.class).get(0).label);
        assertEquals(0, launcher.viewPager.getCurrentItem());

        assertTrue(PanelFragment.infoView.isShown());
        // The keypad is on page 2, so it is not shown while page 0 is current.
        assertFalse(DialerFragment.keypadGrid.isShown());
        List<ClockView> clocks = Device.find(launcher.viewPager, ClockView.class);
        // Exactly two clock views sit in the pager, and both are visible on the first page.
        assertEquals(2, clocks.size());
        assertTrue(clocks.get(0).isShown() && clocks.get(1).isShown());
        for (DockIcon icon : new DockIcon[]{PanelFragment.dockIcon0, PanelFragment.dockIcon1,
                PanelFragment.dockIcon2, PanelFragment.dockIcon3}) {
            assertTrue(icon.isShown());
        }
    }

    @Test
    public void aDeviceWithFewerThanFourAppsGetsAShorterDock() {
        // A new process: no dock icon built yet.
        PanelFragment.dockIcon0 = PanelFragment.dockIcon1 = PanelFragment.dockIcon2 = PanelFragment.dockIcon3 = null;
        // Two apps and the launcher itself: three launchable apps.
        Device.installApps(2);
        // Built without Device.start, so only the apps installed just above are added.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Device.idle();
        // Three launchable apps give three dock icons instead of four.
        assertEquals(3, Device.find(launcher.viewPager, DockIcon.class).size());

        launcher.viewPager.setCurrentItem(1);
        launcher.viewPager.setCurrentItem(0);
        // After page 1 and back to page 0, the third and last dock icon is shown again.
        assertTrue(PanelFragment.dockIcon2.isShown());
    }
}
