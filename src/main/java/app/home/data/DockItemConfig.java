/*
 * A plain holder for one icon cell's settings. DockIcon reads viewSize, x, y, iconPercent and the
 * two click flags from it.
 */
package app.home.data;

import android.graphics.Typeface;

import java.util.List;

/** Size, place and behaviour of one app icon cell. */
public class DockItemConfig {
    public int viewSize;
    public int iconSize;
    public int density;
    public int widthPercent;
    public int heightPercent;
    public int iconWidthPercent;
    public int iconHeightPercent;
    public String iconShape;
    public String textColor;
    public Typeface typeface;
    public List appList;
    public boolean showLabel;
    public int x;
    public int y;
    /**
     * The share of viewSize the icon covers, in percent; 100 fills the whole cell.
     */
    public int iconPercent;
    public int[] crossAxisOffsets;
    public boolean enableClick;
    public boolean enableLongClick;
}
