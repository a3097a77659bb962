/*
 * Callback for pinch span changes and for size changes from drags.
 */
package com.normevia.withu.app.widget.draglayout;

public interface DragResizeListener {

    void onResizeChanged(float resizeOffset, float totalOffset);

    void onDragChanged(int touchArea, int width, int height);
}
