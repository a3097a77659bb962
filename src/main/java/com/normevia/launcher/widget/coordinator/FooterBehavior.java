/*
 * Hides and reveals a footer view in response to vertical nested scrolling inside a
 * CoordinatorLayout. Scroll deltas are summed in offset, and the sum starts again whenever the
 * scroll direction flips. Once the sum passes the child's height while the child is visible, the
 * child slides down by its own height and becomes GONE. Once the sum turns negative while it is
 * GONE, it slides back to translation zero and becomes VISIBLE when that slide ends.
 */
package com.normevia.launcher.widget.coordinator;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class FooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Running total of dy since the last direction change; it is positive while the dy values are
     * positive and negative while they are negative.
     */
    private int offset;

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Only vertical scrolls are taken. Nothing is ever written to consumed, so the scrolling
        // view still receives the full distance.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A sign mismatch means the direction flipped, so any running slide is cancelled and the
        // total restarts. For example, offset -40 with dy 12 gives 0 + 12 = 12, not -28.
        if (dy>0&&offset<0 || dy<0&&offset>0) {
            child.animate().cancel();
            offset=0;
        }
        offset+=dy;
        // Visibility only changes when an animation ends or a hide is cancelled, so hide can be
        // asked for again while a slide is still running.
        if (offset >child.getHeight() && child.getVisibility()==View.VISIBLE){
            hide(child);
        }else if (offset<0&&child.getVisibility()==View.GONE){
            show(child);
        }
    }

    private void show(final View child) {
        ViewPropertyAnimator animator=child.animate().translationY(0).setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                child.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void hide(final View child) {
        ViewPropertyAnimator animator=child.animate().translationY(child.getHeight()).setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                child.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel also ends as GONE, so a hide cut short by a direction flip still leaves
                // the child GONE, which is the state the show branch waits for.
                child.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
