package app.dialer;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction.Op;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter over three fixed pages. Add, attach and detach steps are gathered in one pending
 * transaction, created on first use and committed and cleared by finishUpdate().
 */
public final class FragmentTabAdapter extends PagerAdapter {
    public BackStackRecord curTransaction = null;
    public boolean isTransactionRunning;
    public final FragmentManager fragmentManager;
    public Fragment primaryItem = null;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Detaches the fragment of a page that is no longer kept.
    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.curTransaction == null) {
            this.curTransaction = new BackStackRecord(this.fragmentManager);
        }
        // A fragment held by no manager, or by this transaction's manager, may be detached; a
        // fragment held by any other manager throws below.
        if (fragment.mFragmentManager == null || fragment.mFragmentManager == this.curTransaction.mManager) {
            // Op code 6 is a detach: the fragment stays in the manager, so instantiateItem() can find
            // it again by its tag.
            this.curTransaction.addOp(new Op(6, fragment));
            // Dropping the reference keeps setPrimaryItem() from later hiding the menu of a fragment
            // that is gone.
            if (fragment.equals(primaryItem)) {
                primaryItem = null;
            }
            return;
        }
        throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
    }

    // Commits the pending transaction right away.
    @Override
    public final void finishUpdate() {
        if (this.curTransaction != null) {
            // A nested call during the commit does not commit again; it only clears the pending
            // transaction.
            if (!this.isTransactionRunning) {
                try {
                    this.isTransactionRunning = true;
                    // Same rule as a commitNow: a transaction bound for the back stack cannot be
                    // run at once.
                    if (this.curTransaction.mAddToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    // true lets the commit run even after the state was saved.
                    this.curTransaction.mManager.execSingleAction(this.curTransaction, true);
                    this.isTransactionRunning = false;
                } catch (Throwable th) {
                    this.isTransactionRunning = false;
                    throw th;
                }
            }
            this.curTransaction = null;
        }
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return 3;
    }

    // Attaches the fragment of a page, creating it when it is not found by its tag.
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (this.curTransaction == null) {
            this.curTransaction = new BackStackRecord(this.fragmentManager);
        }
        // The tag is "android:switcher:" + container id + ":" + position, e.g.
        // "android:switcher:7:2"; it finds a fragment the manager kept or restored instead of
        // making a second one.
        Fragment fragment = this.fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + position);
        if (fragment != null) {
            // Op code 7 reattaches the fragment that was found.
            this.curTransaction.addOp(new Op(7, fragment));
        } else {
            // Page 1 gets the music player and page 2 the dialer; page 0 and any other index get a
            // panel.
            if (position == 0) {
                fragment = new PanelFragment();
            } else if (position == 1) {
                fragment = new MusicPlayerFragment();
            } else if (position != 2) {
                fragment = new PanelFragment();
            } else {
                fragment = new DialerFragment();
            }
            // Op code 1 adds it under the same tag, so the next lookup finds it.
            this.curTransaction.doAddOp(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position, 1);
        }
        // Only the primary page shows its menu; every other page starts with it hidden until
        // setPrimaryItem() picks it.
        if (fragment != this.primaryItem) {
            if (fragment.mMenuVisible) {
                fragment.mMenuVisible = false;
            }
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    // Whether the view belongs to the given page fragment.
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
    }

    // Makes the given fragment the primary page.
    @Override
    public final void setPrimaryItem(Object object) {
        Fragment fragment = (Fragment) object;
        // The same fragment again does nothing; otherwise the old primary's menu is hidden before
        // the new one's is shown. The argument must not be null.
        if (fragment != this.primaryItem) {
            if (this.primaryItem != null) {
                if (this.primaryItem.mMenuVisible) {
                    this.primaryItem.mMenuVisible = false;
                }
                this.primaryItem.setMenuVisibility(false);
            }
            if (!fragment.mMenuVisible) {
                fragment.mMenuVisible = true;
            }
            fragment.setMenuVisibility(true);
            this.primaryItem = fragment;
        }
    }

    // The pager needs a view id for the fragment tags.
    @Override
    public final void startUpdate(ViewGroup container) {
        // The tags built in instantiateItem() embed the id, so a pager without one is refused.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
