// Stand-in for the view pager library's obfuscated ViewPager i_2: once attached it fills the pages
// within the offscreen limit of the current one through its adapter and shows only the current
// page's view. setCurrentItem switches the page and tells the listeners. No swiping.
package u1;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pager.PageCallback;

public class i_2 extends FrameLayout {
    private a_2 adapter;
    private Object[] items = new Object[0];
    private int current;
    private int offscreenPageLimit = 1;
    private final ArrayList<PageCallback> listeners = new ArrayList<>();

    public i_2(Context context) {
        super(context);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        items = new Object[adapter.c()];
        populate();
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (item == current || item < 0 || item >= items.length) {
            return;
        }
        current = item;
        populate();
        for (PageCallback listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void b(PageCallback listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    private void populate() {
        if (adapter == null || !isAttachedToWindow()) {
            return;
        }
        adapter.k(this);
        for (int position = 0; position < items.length; position++) {
            boolean kept = Math.abs(position - current) <= offscreenPageLimit;
            if (kept && items[position] == null) {
                items[position] = adapter.e(this, position);
            } else if (!kept && items[position] != null) {
                adapter.a(this, items[position]);
                items[position] = null;
            }
        }
        adapter.i(items[current]);
        adapter.b();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.f(child, items[current]) ? VISIBLE : GONE);
        }
    }
}
