package styleable;

import android.graphics.Typeface;

/** A view that shows data from the settings; setTitle gives it the theme colour. */
public interface ForecastStyleable {
    void setTitle(String hexColor);

    void setTypeface(Typeface typeface);

    void refresh();

    void reload();
}
