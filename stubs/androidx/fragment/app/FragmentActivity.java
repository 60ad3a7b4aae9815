// Stand-in for the fragment library's FragmentActivity: holds the controller whose manager runs
// this activity's fragments.
package androidx.fragment.app;

public class FragmentActivity extends x_2 {
    public final FragmentController mFragments = new FragmentController(this);
}
