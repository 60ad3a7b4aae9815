package style;

import android.graphics.Typeface;

/** A view that takes the theme colour (six hex digits) and the typeface. */
public interface TextStyleable {
    void setColor(String hexColor);

    void setTypeface(Typeface typeface);

    void onReset();
}
