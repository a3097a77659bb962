/*
 * Turns a drag past a view's content edge into a pull distance that subclasses use to stretch a
 * zoom view. A touch down records the start point. Later moves are intercepted once canPull allows
 * it and the finger has travelled past touchSlop mostly along the pull direction. From then on,
 * each move reports the distance from the start point, kept to one sign and divided by 2.5, to
 * onPull and to any listener. Lifting or cancelling calls resetPull and reports the final distance
 * through onRelease. mode picks the direction: HORIZONTAL pulls on downward drags, VERTICAL on
 * upward ones.
 */
package com.normevia.launcher.widget.recyclerview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullZoomBaseView<T extends View> extends LinearLayout {

    /**
     * Each callback receives the same scaled distance that onPull receives.
     */
    public interface PullListener {
        void onDragStart();

        void onPull(float delta);

        void onRelease(float delta);
    }

    protected int mode;
    protected ViewGroup zoomView;
    protected T contentView;

    private boolean enabled = true;
    private float lastY, lastX;
    private float startY;
    /**
     * dragging means this view owns the gesture. pulling means at least one move was handled,
     * which handleUp requires before it resets anything.
     */
    private boolean dragging;
    private boolean pulling;
    private PullListener listener;

    private int touchSlop;

    protected PullZoomBaseView() {
        super(null);
    }

    /**
     * Asked on each move while no drag has started; returning false leaves the gesture with the
     * child.
     */
    protected abstract boolean canPull();

    protected abstract void onPull(float initialHeight);

    protected abstract void resetPull();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled) return false;

        // Once dragging, moves are taken without checking again, so the rest of the gesture stays
        // with this view.
        if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        handleIntercept(event);
        return dragging;
    }

    private void handleIntercept(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded at every touch down, so no earlier gesture's
                // value is kept.
                recordDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull()) {
                    checkDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
    }

    private void recordDown(MotionEvent event) {
        startY = lastY = event.getY();
        lastX = event.getX();
        dragging = false;
    }

    private void checkDrag(MotionEvent event) {
        float nowX = event.getX();
        float nowY = event.getY();
        // lastY and lastX only move when a drag starts, so small moves add up from the touch-down
        // point until the threshold is crossed.
        float difY = nowY - lastY;
        float difX = nowX - lastX;
        switch (mode) {
            case LinearLayout.HORIZONTAL:
                // The vertical travel must beat both the slop and the horizontal travel. difY 20
                // with difX 5 starts a drag; difY 20 with difX -25 does not.
                if (difY > touchSlop && difY > Math.abs(difX)) {
                    lastY = nowY;
                    lastX = nowX;
                    if (listener != null) { listener.onDragStart(); }
                    dragging = true;
                }
                break;
            case LinearLayout.VERTICAL:
                difY = -difY;
                if (difY > touchSlop && difY > Math.abs(difX)) {
                    lastY = nowY;
                    lastX = nowX;
                    if (listener != null) { listener.onDragStart(); }
                    dragging = true;
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return false;

        // A touch down with edge flags set is rejected, so that gesture never starts here.
        if (event.getEdgeFlags() != 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }

        return handleTouch(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return handleMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    return handleUp();
                }
        }
        return false;
    }

    private boolean handleMove(MotionEvent event) {
        pulling = true;

        lastY = event.getY();
        lastX = event.getX();

        float dif;

        switch (mode) {
            case LinearLayout.HORIZONTAL:
                // HORIZONTAL keeps only downward pull, as a negative value. startY 100 and lastY
                // 350 give -250, which is scaled below to -100.
                dif = Math.min(startY - lastY, 0.0f);
                break;
            default:
                // VERTICAL keeps only upward pull, as a positive value. startY 400 and lastY 150
                // give 250, which is scaled to 100.
                dif = Math.max(startY - lastY, 0.0f);
                break;
        }

        final float pull = Math.round(dif / 2.5f);

        onPull(pull);

        if (listener != null) {
            listener.onPull(pull);
        }

        return true;
    }

    private boolean handleUp() {
        // Clearing dragging first means the next touch must cross the threshold again.
        dragging = false;

        if (pulling) {
            pulling = false;
            resetPull();

            if (listener != null) {
                float dif;

                switch (mode) {
                    case LinearLayout.HORIZONTAL:
                        dif = Math.min(startY - lastY, 0.0f);
                        break;
                    default:
                        dif = Math.max(startY - lastY, 0.0f);
                        break;
                }

                // Uses the position from the last move, so the released distance matches the final
                // onPull value.
                listener.onRelease(Math.round(dif / 2.5f));
            }
        }

        return true;
    }
}
