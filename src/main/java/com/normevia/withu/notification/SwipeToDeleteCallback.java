/*
 * Sets up ItemTouchHelper for swiping to the right only. Dragging is never enabled and onMove
 * always refuses. Subclasses can block swiping for single rows by overriding canSwipe, and they
 * must still supply onSwiped.
 */
package com.normevia.withu.notification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {

    /**
     * Allows every row by default; the position comes from getAdapterPosition, which can be
     * NO_POSITION (-1) while a row is being removed.
     */
    public boolean canSwipe(int adapterPosition) {
        return true;
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, canSwipe(viewHolder.getAdapterPosition()) ? ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder,
                          @NotNull RecyclerView.ViewHolder target) {
        return false;
    }
}
