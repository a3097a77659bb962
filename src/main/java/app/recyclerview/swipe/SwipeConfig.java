package app.recyclerview.swipe;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

/**
 * The dragged item as it was when the drag began: its id, size and layout margins.
 */
class SwipeConfig {
    final long targetItemId;
    final int width;
    final int height;
    final Rect insets = new Rect();

    SwipeConfig(RecyclerView.ViewHolder holder) {
        targetItemId = holder.getItemId();
        width = holder.itemView.getWidth();
        height = holder.itemView.getHeight();
        CustomRecyclerViewUtils.getLayoutMargins(holder.itemView, insets);
    }
}
