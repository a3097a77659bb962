/*
 * Hosts one child view with an invisible touch layer stacked over it, and turns gestures on that
 * layer into size values reported through DragResizeListener. setDragView, and optionally setWidth
 * or setHeight, must run before setupDragView, which adds the child and then the full-size touch
 * layer. A one-finger drag clamps each movement and adds it to viewWidth and viewHeight, kept
 * between the minimums and the screen size. A two-finger pinch instead adds up clamped changes in
 * finger spacing. When the layout builds its own wrap-content params, the child's first layout
 * supplies the starting size.
 */
package com.normevia.withu.app.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtaza.utils.log.Logger;
import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ScreenUtils;
import com.normevia.withu.app.widget.draglayout.DragResizeListener;

public class OneViewDragResizeLayout extends RelativeLayout {

    //手指偏移量
    private int lastRawX;
    private int lastRawY;

    //双指缩放的间距
    private float lastSpan = 0;
    /**
     * lastSpan of 0 means no pinch sample has been taken yet; totalSpan sums the clamped span
     * changes of the current gesture and is reset on up or cancel.
     */
    private float totalSpan = 0;

    private boolean leftEnabled = true;
    private boolean rightEnabled = true;
    private boolean topEnabled = true;
    private boolean bottomEnabled = true;

    /**
     * Pixel distance from an edge, measured in the touch layer's own coordinates, within which a
     * press counts as an edge press; a disabled edge falls through to the next check.
     */
    private int edgeThreshold = 60;
    private int minHeight = DimenUtils.dpToPx(40);
    private int minWidth = DimenUtils.dpToPx(40);

    /**
     * Set only when setupDragView creates wrap-content params, so the real size must be read from
     * the child's first layout.
     */
    private boolean autoSize;
    private boolean scaling;
    private int touchArea = 0;

    /**
     * Recorded before the child is added so onViewAdded can recognise it.
     */
    private int dragViewId;
    private View dragView;
    private ViewGroup.LayoutParams dragLayoutParams;

    private int screenWidth;
    private int screenHeight;
    /**
     * Tracked size in pixels, changed by drags and reported to the listener; it starts from
     * setWidth, setHeight, existing params or the first layout.
     */
    private int viewWidth;
    private int viewHeight;

    private DragResizeListener resizeListener;

    public OneViewDragResizeLayout(Context context) {
        super(context);
        initScreenSize(context);
    }

    public OneViewDragResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    public OneViewDragResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    public OneViewDragResizeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScreenSize(context);
    }

    /**
     * Euclidean distance between two {x, y} pairs, e.g. (0,0) and (3,4) give 5.
     */
    public static float computeDistance(float[] firstPointer, float[] secondPointer) {
        return (float) Math.sqrt(Math.pow(firstPointer[1] - secondPointer[1], 2) + Math.pow(firstPointer[0] - secondPointer[0], 2));
    }

    // 22: 左, 21: 上, 24: 右, 23: 下, 32: 拖动
    private int getTouchArea(int sceneX, int sceneY) {
        // Checks run left, top, right, bottom, so a corner press resolves to the left or top edge
        // first.
        if (sceneX < edgeThreshold && leftEnabled) return 22;
        if (sceneY < edgeThreshold && topEnabled) return 21;
        if (getWidth() - sceneX < edgeThreshold && rightEnabled) return 24;
        if (getHeight() - sceneY < edgeThreshold && bottomEnabled) return 23;
        return 32;
    }

    /**
     * Called from every constructor so the clamps in adjustHeight and adjustWidth have bounds
     * before any touch.
     */
    private void initScreenSize(Context context) {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    private void resizeBy(int offsetX, int offsetY) {
        //防止某些手机抖动，移动不合乎常理的距离.
        int maxOffset = DimenUtils.dpToPx(10);
        // Caps each step at 10dp in either direction, e.g. with a 30px cap an offset of 45 becomes
        // 30 and -45 becomes -30.
        if (Math.abs(offsetX) > maxOffset)
            offsetX = offsetX > 0 ? maxOffset : -maxOffset;
        if (Math.abs(offsetY) > maxOffset)
            offsetY = offsetY > 0 ? maxOffset : -maxOffset;

        adjustHeight(offsetY);
        adjustWidth(offsetX);
    }

    private void adjustHeight(int offset) {
        viewHeight += offset;
        if (viewHeight < minHeight) {
            viewHeight = minHeight;
        }
        // The screen check runs last, so it wins if minHeight ever exceeds the screen height.
        if (viewHeight > screenHeight) {
            viewHeight = screenHeight;
        }
        Logger.log("height:" + viewHeight);
    }

    private void adjustWidth(int offset) {
        viewWidth += offset;
        if (viewWidth < minWidth) {
            viewWidth = minWidth;
        }
        if (viewWidth > screenWidth) {
            viewWidth = screenWidth;
        }
    }

    public OneViewDragResizeLayout setHeight(int height) {
        // No-op until setDragView has been called, so the call order matters.
        if (dragView == null) return this;
        if (dragLayoutParams == null) {
            dragLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            dragLayoutParams.height = height;
        }
        ((LayoutParams) dragLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHeight = height;
        return this;
    }

    public OneViewDragResizeLayout setDragView(View view) {
        if (view == null) return this;
        dragView = view;
        return this;
    }

    public OneViewDragResizeLayout setResizeListener(DragResizeListener listener) {
        resizeListener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupDragView() {
        if (dragView == null) return;
        // Params from setWidth or setHeight are kept as is; otherwise the child's own
        // RelativeLayout params are reused, or new ones are created.
        if (dragLayoutParams == null) {
            if (dragView.getLayoutParams() instanceof LayoutParams) {
                dragLayoutParams = (LayoutParams) dragView.getLayoutParams();
                viewWidth = dragLayoutParams.width;
                viewHeight = dragLayoutParams.height;
            } else {
                dragLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ((LayoutParams) dragLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                autoSize = true;
            }
        }
        dragViewId = dragView.getId();
        addView(dragView, dragLayoutParams);

        // Added after the child and sized to fill the layout, so it sits on top and receives every
        // touch.
        View dragArea = new View(getContext());
        dragArea.setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    lastRawY = (int) event.getRawY();
                    lastRawX = (int) event.getRawX();
                    // Raw coordinates track movement across the screen, while the local ones pick
                    // the edge.
                    touchArea = getTouchArea((int) event.getX(), (int) event.getY());
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Once two pointers are seen, scaling stays on until up or cancel, even if one
                    // finger lifts.
                    if (event.getPointerCount() == 2)
                        scaling = true;

                    if (scaling) {
                        float resizeDistance = 0;
                        // With only one pointer left, getX(1) throws; the catch leaves
                        // resizeDistance at 0, so the step changes nothing.
                        try {
                            final float firstX = event.getX(0);
                            final float firstY = event.getY(0);
                            final float secondX = event.getX(1);
                            final float secondY = event.getY(1);
                            float currentSpan = computeDistance(new float[]{firstX, firstY}, new float[]{secondX, secondY});
                            // The first sample only seeds lastSpan, so the gesture starts with a
                            // delta of 0.
                            if (lastSpan == 0) {
                                lastSpan = currentSpan;
                            }
                            resizeDistance = currentSpan - lastSpan;
                            lastSpan = currentSpan;
                        } catch (IllegalArgumentException e) {
                        }

                        int adjust = DimenUtils.dpToPx(5);//防止手抖，缩放距离过大
                        float reMarginSize = resizeDistance;
                        // Clamps each pinch step to 5dp, e.g. with a 15px cap a jump from 100 to
                        // 130 adds 15 to totalSpan.
                        if (resizeDistance > adjust) {
                            reMarginSize = adjust;
                        } else if (resizeDistance < -adjust) {
                            reMarginSize = -adjust;
                        }
                        totalSpan += reMarginSize;
                        Logger.log("resizeDistance:" + resizeDistance + " reMarginSize:" + reMarginSize + " finalDistance:" + totalSpan);

                        if (resizeListener != null) {
                            resizeListener.onResizeChanged(reMarginSize, totalSpan);
                        }
                    } else {
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        // Delta since the previous event; updating the last position right away
                        // stops movement from being counted twice.
                        int nowX = x - lastRawX;
                        int nowY = y - lastRawY;
                        lastRawX = x;
                        lastRawY = y;
                        Logger.log("resize: " + nowX + " " + nowY);
                        // Both dimensions change from one drag whatever edge was pressed;
                        // touchArea only goes to the listener.
                        resizeBy(nowX, nowY);
                        if (resizeListener != null) {
                            resizeListener.onDragChanged(touchArea, viewWidth, viewHeight);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Clears pinch state so the next gesture starts fresh.
                    scaling = false;
                    lastSpan = 0;
                    totalSpan = 0;
                }
            }
            // Consuming every event keeps the following move and up events coming to this
            // listener.
            return true;
        });
        addView(dragArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public OneViewDragResizeLayout setWidth(int width) {
        // Like setHeight, a no-op before setDragView; new params default to wrap-content height.
        if (dragView == null) return this;
        if (dragLayoutParams == null) {
            dragLayoutParams = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dragLayoutParams.width = width;
        }
        ((LayoutParams) dragLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        viewWidth = width;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A one-shot listener reads the child's size after its first layout and then removes
        // itself.
        if (autoSize && child.getId() == dragViewId) {
            child.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    viewWidth = v.getWidth();
                    viewHeight = v.getHeight();
                }
            });
        }
    }
}
