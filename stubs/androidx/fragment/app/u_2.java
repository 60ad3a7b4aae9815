// Stand-in for the fragment library's obfuscated Fragment subclass u_2, the base of the three pages:
// v is onCreate, w makes the page's view, k is the host context and i the host activity.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class u_2 extends Fragment {
    public void v(Bundle savedInstanceState) {
    }

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final Context k() {
        return i();
    }

    public final x_2 i() {
        return mFragmentManager.mHost;
    }

    @Override
    final void onCreate(Bundle savedInstanceState) {
        v(savedInstanceState);
    }

    @Override
    final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return w(inflater, container);
    }
}
