/*
 * Wraps ScrollView with a switch that, when off, stops it from taking touches from its children or
 * claiming new gestures.
 */
package com.normevia.launcher.widget;

import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollEnabled){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the down event is gated; once a gesture is accepted, its later events go straight
        // to ScrollView.
        if(ev.getAction()!=MotionEvent.ACTION_DOWN){
            return super.onTouchEvent(ev);
        }
        if(scrollEnabled){
            return super.onTouchEvent(ev);
        }
        else {
            // Returning false on down while locked means this view does not take the gesture, so
            // it gets none of that gesture's later events.
            return scrollEnabled;
        }
    }

    protected LockableScrollView() {
        super(null);
    }

}
