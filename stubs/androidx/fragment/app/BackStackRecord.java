// Stand-in for the fragment library's BackStackRecord: a transaction bound to the manager that runs it.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        fragment.mContainerId = containerViewId;
        fragment.mTag = tag;
        addOp(new Op(cmd, fragment));
    }
}
