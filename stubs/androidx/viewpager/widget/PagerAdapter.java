// Stand-in for the view pager library's PagerAdapter, in the form the pager here calls it: no
// position or container where the adapter does not use one. g and h are overridden but never called.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract void finishUpdate();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void g();

    public abstract void h();

    public abstract void setPrimaryItem(Object object);

    public abstract void startUpdate(ViewGroup container);
}
