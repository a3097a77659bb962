/*
 * Reports the swipe flags and the drag flags of a layout.
 */
package app.recyclerview.swipe.api;

public interface SwipeLayoutInfo {

    int getSwipeFlags();

    int getDragFlags();
}
