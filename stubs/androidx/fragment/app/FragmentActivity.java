// Stand-in for the fragment library's FragmentActivity: holds the controller whose manager runs
// this activity's fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController(this);
}
