/*
 * A view that rebuilds the days it shows when asked.
 */
package days;

public interface DayWidget {
    void refreshDays();
}
