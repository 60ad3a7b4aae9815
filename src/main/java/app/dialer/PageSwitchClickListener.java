/*
 * Click handler that, in mode 0, moves the launcher's ViewPager to page 0; every other mode does
 * nothing.
 */
package app.dialer;

import android.view.View;

import com.lwsipl.poshlauncher.Launcher;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final int mode;

    public PageSwitchClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Launcher.instance.viewPager.setCurrentItem(0);
                break;
            }
            default:
                break;
        }
    }
}
