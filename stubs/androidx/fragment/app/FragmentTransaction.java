// Stand-in for the fragment library's FragmentTransaction: a list of operations on fragments.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    public boolean mAddToBackStack;
    final ArrayList<Op> mOps = new ArrayList<>();

    public static class Op {
        final int mCmd;
        final Fragment mFragment;

        public Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }

    public void addOp(Op op) {
        mOps.add(op);
    }
}
