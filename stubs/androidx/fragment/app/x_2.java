// Stand-in for the fragment library's activity base (obfuscated name x_2): the host activity that a
// fragment's i() returns.
package androidx.fragment.app;

import android.app.Activity;

public class x_2 extends Activity {
}
