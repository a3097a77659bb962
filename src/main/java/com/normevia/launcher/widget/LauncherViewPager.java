/*
 * Changes when this pager takes touches from its children. With swiping enabled it intercepts only
 * moves that are mostly horizontal and larger than 10dp; otherwise it keeps the standard ViewPager
 * behavior.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evtaza.utils.DimenUtils;

public class LauncherViewPager extends ViewPager {
    private int lastX;
    private int lastY;

    public LauncherViewPager(@NonNull Context context) {
        super(context);
    }

    public LauncherViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so the custom interception stays off until setSwipeEnabled(true) is
     * called.
     */
    private boolean swipeEnabled;// 是否使用自定义的横向滑动拦截

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 解决滑动冲突：只拦截明显的左右滑动
        try {
            if (!swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
            boolean intercepted = false;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // 让ViewPager记录按下事件
                    super.onInterceptTouchEvent(ev);
                    intercepted = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are from the previous event, since lastX and lastY are updated at the
                    // end of every call. Example: if DimenUtils.dpToPx(10) returns 20, a step of
                    // 30 across and 5 down is intercepted, while 15 across is not.
                    int deltaX = x - lastX;
                    int deltaY = y - lastY;
                    // 判断是否左右滑动
                    intercepted = (Math.abs(deltaX) > Math.abs(deltaY)) && Math.abs(deltaX) > DimenUtils.dpToPx(10);
                    break;
                case MotionEvent.ACTION_UP:
                    intercepted = false;
                    break;
                default:
                    break;
            }
            lastX = x;
            lastY = y;

            return intercepted;
        } catch (IllegalArgumentException e) {
        }

        // Reached only after an IllegalArgumentException inside the block; the pager then does not
        // intercept.
        return false;
    }
}
