// Stands in for the bubble scroller library's ScrollerListener (cdflynn.android.library.scroller),
// which no registry serves: the callbacks of a touch on the scroller.
package cdflynn.android.library.scroller;

public interface ScrollerListener {
    /**
     * The finger moved on the scroller.
     *
     * @param percent  the finger's height on the scroller, from 0 (top) to 1 (bottom)
     * @param position the section under the finger
     */
    void onScrollPositionChanged(float percent, int position);

    /**
     * The scroller was tapped on a section without moving.
     */
    void onSectionClicked(int position);

    void onTouchUp();
}
