/*
 * Grid layout manager whose layout pass cannot throw: any Exception raised while laying out
 * children is logged and swallowed.
 */
package com.normevia.withu.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.utils.log.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LauncherGridLayoutManager extends GridLayoutManager {
    public LauncherGridLayoutManager(@Nullable Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LauncherGridLayoutManager(@Nullable Context context, @NotNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(@Nullable RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        // After a caught exception, the pass ends with whatever children and state the superclass
        // had reached. It is not retried.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
