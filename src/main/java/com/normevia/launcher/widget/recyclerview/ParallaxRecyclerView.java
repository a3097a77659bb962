/*
 * Lets a header image stretch as the finger drags down the list and springs it back when the
 * finger lifts. Each move grows the header by a third of the downward finger travel, capped at
 * maxHeight. On release, an animator drives the height from its value at that moment toward
 * targetHeight. Touch events are always passed on to the parent class, so the list keeps scrolling
 * normally.
 */
package com.normevia.launcher.widget.recyclerview;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;

public class ParallaxRecyclerView extends ScrollRecyclerView {

    private ImageView headerImage;//头部的图片
    private ValueAnimator animator;
    private int targetHeight;//放开手指后，头部目标高度
    private int maxHeight;//下拉的最大高度
    private HeightUpdateListener updateListener;
    private float lastTouchY;

    protected ParallaxRecyclerView() {
        super(null);
    }

    /**
     * Linear interpolation between two heights: fraction 0.25 from 100 to 300 gives 100 + 0.25 *
     * 200 = 150. Fractions above 1 give values past endValue.
     */
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int i = startValue;
        return (int) (i + fraction * (endValue - i));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN://手指按下时记录点击的y值
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE://移动的时候给下拉高度赋值,转换关系按需来定义
                // Detaching the listener instead of cancelling stops a running bounce from
                // competing with the finger over the header height.
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                }
                float move = ev.getY() - lastTouchY;
                if (move > 0) {
                    // Travel is measured from the previous event, because lastTouchY is updated on
                    // every move. 30 px of downward travel adds 10 px, and upward travel leaves
                    // the height unchanged.
                    int newHeight = (int) (headerImage.getHeight() + move / 3);
                    //控制最大高度
                    setHeaderHeight(newHeight > maxHeight ? maxHeight : newHeight);
                }
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP://手指抬起的时候做一个回弹动画
                startBounce();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置下拉的头部图片高度
     */
    private void setHeaderHeight(int height) {
        headerImage.getLayoutParams().height = height;
        headerImage.requestLayout();
    }

    /**
     * 开始一个回弹动画
     */
    private void startBounce() {
        if (animator != null) {
            animator.cancel();
        }
        // The animated integer itself is never read; only the fraction matters. The overshoot
        // interpolator pushes that fraction past 1, so the header goes past targetHeight before it
        // settles.
        animator = ValueAnimator.ofInt(1);
        updateListener = new HeightUpdateListener();
        animator.addUpdateListener(updateListener);
        //使用差值器
        animator.setInterpolator(new OvershootInterpolator(8));
        animator.setDuration(5000);
        animator.start();
    }

    private class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Read when the listener is built in startBounce, so it holds the header height at the
         * moment of release.
         */
        private final int startHeight = headerImage.getHeight();

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            //根据比值设置控件高度
            Integer value = evaluate(fraction, startHeight, targetHeight);
            setHeaderHeight(value);
        }
    }
}
