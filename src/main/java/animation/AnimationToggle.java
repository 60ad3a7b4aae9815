/*
 * Switch for a view's animation; ViewRegistry sets it from the saved setting on each resume.
 */
package animation;

public interface AnimationToggle {
    void setAnimationEnabled(boolean enabled);
}
