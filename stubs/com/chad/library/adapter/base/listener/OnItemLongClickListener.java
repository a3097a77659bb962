// Stands in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), which no registry serves:
// the callback BaseQuickAdapter calls when a data row is long-pressed.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    /**
     * @param position index in the adapter's data, header rows not counted
     * @return true when the long press is consumed
     */
    boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
