/*
 * Callback that reports a new height value.
 */
package com.normevia.withu.app.widget.draglayout;

public interface HeightChangeListener {

    void onHeightChanged(int height);
}
