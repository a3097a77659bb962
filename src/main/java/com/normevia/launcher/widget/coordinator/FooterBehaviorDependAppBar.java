/*
 * Moves a footer view in step with an AppBarLayout in the same CoordinatorLayout by mirroring the
 * bar's vertical translation.
 */
package com.normevia.launcher.widget.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 底部依赖顶部
 */

public class FooterBehaviorDependAppBar extends CoordinatorLayout.Behavior<View> {

    public FooterBehaviorDependAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The absolute value flips the direction. An app bar translated to -120 puts the child at
        // +120, so as the bar slides up the footer slides down by the same distance.
        child.setTranslationY(Math.abs(dependency.getTranslationY()));
        return true;
    }
}
