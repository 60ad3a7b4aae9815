// Stand-in for the view pager library's ViewPager: once attached it fills the pages within the
// offscreen limit of the current one through its adapter and shows only the current page's view.
// setCurrentItem switches the page and tells the listeners. No swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object[] items = new Object[0];
    private int current;
    private int offscreenPageLimit = 1;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    /** The page-change listener, in the form the program implements it. */
    public interface OnPageChangeListener {
        void onPageScrolled(float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        items = new Object[adapter.getCount()];
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * A limit below 1 is used as given here; the library raises it to 1.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, while the library's ViewPager clamps it to the
        // first or last page; no scroll callbacks are sent here either.
        if (item == current || item < 0 || item >= items.length) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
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
        adapter.startUpdate(this);
        for (int position = 0; position < items.length; position++) {
            boolean kept = Math.abs(position - current) <= offscreenPageLimit;
            if (kept && items[position] == null) {
                items[position] = adapter.instantiateItem(this, position);
            } else if (!kept && items[position] != null) {
                adapter.destroyItem(this, items[position]);
                items[position] = null;
            }
        }
        adapter.setPrimaryItem(items[current]);
        adapter.finishUpdate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, items[current]) ? VISIBLE : GONE);
        }
    }
}
