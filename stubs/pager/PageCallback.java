// Stand-in for the view pager's page-change listener interface.
package pager;

public interface PageCallback {
    void onPageScrolled(float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
