// Stand-in for the material library's TabLayout: a horizontal strip of tabs, one per
// pager page, with an indicator of the set colour and height under the selected tab. Tapping a tab
// sets the pager's page; the pager's page selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int selected;

    /** One tab: its own view is a LinearLayout in the strip, holding the view given to setCustomView. */
    public final class Tab {
        public View customView;
        final LinearLayout view;

        Tab(LinearLayout view) {
            this.view = view;
        }

        public void setCustomView(View content) {
            view.removeAllViews();
            view.addView(content);
            customView = content;
        }
    }

    public TabLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setupWithViewPager(final ViewPager pager) {
        strip.removeAllViews();
        tabs.clear();
        // Tabs get no text here, unlike the library, which labels each with the adapter's page
        // title; a pager with no adapter throws here, where the library just makes no tabs.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            final int position = i;
            tabView.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tabView);
            tabs.add(new Tab(tabView));
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * An index outside the tabs throws IndexOutOfBoundsException here, while the library's
     * TabLayout returns null.
     */
    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorHeight > 0 && selected < tabs.size()) {
            View tab = tabs.get(selected).view;
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
