/*
 * StateListDrawable that shows the same drawable in every state and tints it with one colour only
 * while selected. isStateful is forced to true so state changes reach onStateChange. onStateChange
 * applies an SRC_ATOP colour filter when state_selected is among the new states and clears the
 * filter otherwise, then lets the superclass pick the entry.
 */
package com.yalantis.ucrop.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TintedStateListDrawable extends StateListDrawable {
    private int tintColor;

    public TintedStateListDrawable(Drawable drawable, int tintColor) {
        super();
        this.tintColor = tintColor;
        addState(new int[] {android.R.attr.state_selected}, drawable);
        // An empty state set matches any state, so it acts as the fallback after the selected
        // entry.
        addState(new int[] {}, drawable);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean hasState = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                hasState = true;
            }
        }
        if (hasState) {
            super.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }
}
