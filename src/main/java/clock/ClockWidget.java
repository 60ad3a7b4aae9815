/*
 * A view that refreshes its shown time; ViewRegistry calls it on each minute tick.
 */
package clock;

public interface ClockWidget {
    void updateTime();
}
