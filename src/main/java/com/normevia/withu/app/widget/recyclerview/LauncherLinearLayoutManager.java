package com.normevia.withu.app.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.utils.log.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A linear layout manager whose layout pass cannot crash the app.
 */
public final class LauncherLinearLayoutManager extends LinearLayoutManager {
    public LauncherLinearLayoutManager(@Nullable Context context) {
        super(context);
    }

    public LauncherLinearLayoutManager(@Nullable Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(@Nullable RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
