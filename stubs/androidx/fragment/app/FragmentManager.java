// Stand-in for the fragment library's FragmentManager: keeps the added fragments by tag and runs a
// transaction's add (1), detach (6) and attach (7) operations at once.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : mAdded) {
            if (tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        for (FragmentTransaction.Op op : record.mOps) {
            Fragment fragment = op.mFragment;
            switch (op.mCmd) {
                case 1:
                    fragment.mFragmentManager = this;
                    mAdded.add(fragment);
                    fragment.onCreate(null);
                    attachView(fragment);
                    break;
                case 6:
                    if (fragment.mView != null && fragment.mView.getParent() != null) {
                        ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
                    }
                    break;
                case 7:
                    attachView(fragment);
                    break;
                // Remove (3), hide (4), show (5) and other commands do nothing here, unlike the
                // library, which carries them out; allowStateLoss is also ignored.
                default:
                    break;
            }
        }
    }

    private void attachView(Fragment fragment) {
        ViewGroup container = mHost.findViewById(fragment.mContainerId);
        fragment.mView = fragment.onCreateView(LayoutInflater.from(mHost), container);
        container.addView(fragment.mView);
    }
}
