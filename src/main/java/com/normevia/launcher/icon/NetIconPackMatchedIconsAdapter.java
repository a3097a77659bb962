/*
 * Adapter for the inner icon list of each icon pack match row, inflating one item layout per icon;
 * NetIconPackMatchedAdapter hands it the icons through setNewData.
 */
package com.normevia.launcher.icon;

import app.res4.LayoutIds;

import com.normevia.withu.app.adapter.QuickAdapter;
import com.normevia.withu.launcher.bean.IconInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetIconPackMatchedIconsAdapter extends QuickAdapter<IconInfo, Object, Object, QuickAdapter.QuickViewHolder> {
    public NetIconPackMatchedIconsAdapter() {
        super(LayoutIds.app_item_height_60);
    }

    @Override
    protected void convert(@NotNull QuickAdapter.QuickViewHolder helper, @Nullable IconInfo info) {
        // Items are not bound to any data here.
    }
}
