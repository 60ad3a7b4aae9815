// Stand-in for the fragment library's FragmentController: gives the activity's one FragmentManager.
package androidx.fragment.app;

public class FragmentController {
    private final FragmentManager manager;

    FragmentController(FragmentActivity host) {
        manager = new FragmentManager(host);
    }

    public FragmentManager getSupportFragmentManager() {
        return manager;
    }
}
