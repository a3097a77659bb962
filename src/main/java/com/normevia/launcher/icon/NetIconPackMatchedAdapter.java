/*
 * Lists icon pack matches, each row showing the pack's name and a horizontal nested list of its
 * matched icons. A row that is still matching and has no icons yet stays blank.
 */
package com.normevia.launcher.icon;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.app.data.icon.IconPackMatch;
import app.res4.LayoutIds;
import app.res3.ViewIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normevia.withu.app.adapter.QuickAdapter;
import com.normevia.withu.app.recyclerviewlayoutmanager.BaseLinearLayoutManager;
import com.normevia.withu.launcher.bean.IconInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetIconPackMatchedAdapter extends QuickAdapter<IconPackMatch, Object, Object, QuickAdapter.QuickViewHolder> {
    public NetIconPackMatchedAdapter() {
        super(LayoutIds.app_icon_item_net_icons);
    }

    @Override
    protected void convert(@NotNull QuickAdapter.QuickViewHolder helper, @Nullable IconPackMatch data) {
        // A null item leaves the recycled row as it was previously bound.
        if (data == null) {
            return;
        }

        TextView textView = helper.getTextView(android.R.id.text1);
        textView.setText(data.getName());
        ((RecyclerView) helper.findView(ViewIds.recyclerView))
                .setLayoutManager(new BaseLinearLayoutManager(this.getContext(), 0, false));
        // Each bind builds a new layout manager (orientation 0, horizontal, not reversed) and a
        // new inner adapter, so a recycled row never keeps the previous match's icons.
        BaseQuickAdapter<IconInfo, QuickAdapter.QuickViewHolder> adapter = new NetIconPackMatchedIconsAdapter();
        ((RecyclerView) helper.findView(ViewIds.recyclerView)).setAdapter(adapter);
        // Without icons, the "none matched" view is shown once matching is finished.
        if (data.getIcons() != null && data.getIcons().size() > 0) {
            adapter.setNewData(data.getIcons());
        } else if (data.isFinished()) {
            adapter.setEmptyView(LayoutIds.net_match_none);
        }
    }
}
