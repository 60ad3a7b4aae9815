/*
 * Click handler that runs IconViewFactory's primary action in mode 0 and its secondary action for
 * any other mode.
 */
package app.dialer;

import android.view.View;

import util.IconViewFactory;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;

    public NavClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IconViewFactory.performPrimaryAction();
                break;
            default:
                IconViewFactory.performSecondaryAction();
                break;
        }
    }
}
