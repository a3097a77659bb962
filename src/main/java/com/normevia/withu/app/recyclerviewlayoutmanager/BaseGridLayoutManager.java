/*
 * GridLayoutManager that turns off predictive item animations and logs, instead of throwing, any
 * exception raised while laying out children.
 */
package com.normevia.withu.app.recyclerviewlayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.utils.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseGridLayoutManager extends GridLayoutManager {
    public BaseGridLayoutManager(@Nullable Context context, int i) {
        super(context, i);
    }
    /**
     * Always vertical; z sets reverse layout.
     */
    public BaseGridLayoutManager(@Nullable Context context, int i, boolean z) {
        super(context, i, RecyclerView.VERTICAL, z);
    }
    public BaseGridLayoutManager(@Nullable Context context, @NotNull AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false skips the predictive pre-layout pass, so item changes animate as simple
        // appear and disappear animations.
        return false;
    }

    @Override
    public void onLayoutChildren(@Nullable RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        try {
            // An exception here is logged and swallowed, so a failed layout pass ends without
            // crashing the app.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
