// Stand-in for the fragment library's Fragment: the state the pager adapter reads and writes.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentManager mFragmentManager;
    public View mView;
    public boolean mMenuVisible = true;
    String mTag;
    int mContainerId;

    public void setMenuVisibility(boolean menuVisible) {
        mMenuVisible = menuVisible;
    }

    void onCreate(Bundle savedInstanceState) {
    }

    View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
