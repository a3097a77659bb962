/*
 * Decides when this RecyclerView takes a touch gesture away from its children. It compares the
 * movement along each axis the layout manager can scroll against a touch slop. Down events record
 * the tracked pointer and its rounded start position. Move events measure the distance from that
 * start, then either decline to intercept or pass the event to RecyclerView's own logic.
 * Horizontal movement counts only when horizontalScrollAllowed is set. touchSlop is set in the
 * constructor and refreshed by setScrollingTouchSlop.
 */
package com.normevia.withu.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {
    /**
     * Package-private and false by default, so horizontal drags are not intercepted until code in
     * this package sets it.
     */
    boolean horizontalScrollAllowed;
    private int activePointerId;
    private int initialTouchX;
    private int initialTouchY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                initialTouchX = (int) (event.getX() + 0.5F);
                initialTouchY = (int) (event.getY() + 0.5F);
                break;

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly pressed finger becomes the tracked pointer, and its position replaces
                // the start point.
                activePointerId = event.getPointerId(actionIndex);
                initialTouchX = (int) (event.getX(actionIndex) + 0.5F);
                initialTouchY = (int) (event.getY(actionIndex) + 0.5F);
                break;

            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(activePointerId);

                // The tracked pointer is not in this event, so the gesture stays with the
                // children.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (event.getX(index) + 0.5F);
                final int y = (int) (event.getY(index) + 0.5F);

                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    boolean startScroll = false;

                    RecyclerView.LayoutManager lm = getLayoutManager();
                    boolean canScrollHorizontal = (lm != null) && lm.canScrollHorizontally() && horizontalScrollAllowed;
                    boolean canScrollVertical = (lm != null) && (getLayoutManager().canScrollVertically());

                    // Only intercept once the movement has passed the touch slop
                    if (canScrollHorizontal && Math.abs(dx) > touchSlop) {
                        // An axis past the slop starts a scroll if its movement is at least as
                        // large as the other axis, or if the other axis can also scroll. Example:
                        // slop 8, dx 10, dy 20, horizontal scrolling only: 10 > 8 but 10 < 20, so
                        // there is no intercept. The same move with vertical scrolling also
                        // possible does intercept.
                        if ((Math.abs(dx) >= Math.abs(dy)) || canScrollVertical) {
                            startScroll = true;
                        }
                    }
                    if (canScrollVertical && Math.abs(dy) > touchSlop) {
                        if ((Math.abs(dy) >= Math.abs(dx)) || canScrollHorizontal) {
                            startScroll = true;
                        }
                    }

                    // Declining leaves the gesture with the children; the next move is measured
                    // again from the same start point.
                    if (!startScroll) {
                        return false;
                    }

                    // Past the slop, RecyclerView's own intercept check makes the final decision.
                    return super.onInterceptTouchEvent(event);
                }

                // Already dragging, so the superclass keeps handling the drag as usual.
                return super.onInterceptTouchEvent(event);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // The superclass records the new constant too; only touchSlop is used by the intercept
        // check above.
        super.setScrollingTouchSlop(slopConstant);

        final ViewConfiguration vc = ViewConfiguration.get(getContext());

        // Unknown constants leave the current slop unchanged
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

        }
    }

    protected BetterRecyclerView() {
        super(null);
    }

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the platform default slop, the same value that TOUCH_SLOP_DEFAULT selects
        // later.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
