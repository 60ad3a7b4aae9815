// Stand-in for the obfuscated layout params class e_2 that the tab bar is given: a width and a height.
package w3;

import android.view.ViewGroup;

public class e_2 extends ViewGroup.LayoutParams {
    public e_2(int width, int height) {
        super(width, height);
    }
}
