// Stand-in for the view pager library's obfuscated adapter base a_2 (a pager adapter): a destroys
// an item, b finishes an update, c counts the pages, e instantiates a page, f tells whether a view
// belongs to an item, i sets the primary item, k starts an update.
package u1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public abstract void a(ViewGroup container, Object object);

    public abstract void b();

    public abstract int c();

    public abstract Object e(ViewGroup container, int position);

    public abstract boolean f(View view, Object object);

    public abstract void g();

    public abstract void h();

    public abstract void i(Object object);

    public abstract void k(ViewGroup container);
}
