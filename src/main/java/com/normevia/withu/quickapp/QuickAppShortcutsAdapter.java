/*
 * Shows each shortcut wrapper as a list row with its label and either a text icon or a loaded
 * drawable icon, and opens the tapped shortcut through LauncheManager. The constructor sets the
 * row layout and a click listener. That listener finds the bound holder and data item for the
 * tapped position and passes both to the launch call. convert switches between two icon views that
 * never show together. onViewRecycled clears the image and cancels its load before the superclass
 * recycles the holder.
 */
package com.normevia.withu.quickapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.request.ImageLoader;
import app.common.res.DrawableRes;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtaza.widget.imageview.circleimageview.CircleImageView;
import com.normevia.withu.app.adapter.QuickAdapter;
import com.normevia.withu.launcher.LauncheManager;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuickAppShortcutsAdapter extends QuickAdapter<ShortcutInfoWrapper, Object, Object, QuickAdapter.QuickViewHolder> {

    /**
     * Every row is inflated from item_quickapp_shortcuts; the constructor argument plays no part
     * in that choice.
     */
    public QuickAppShortcutsAdapter(@Nullable Integer headerLayoutResId) {
        super(LayoutRes.item_quickapp_shortcuts);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The holder and the data item are both looked up by the same click position, so
                // the launch call gets the row view that shows that item.
                final RecyclerView.ViewHolder holder = getViewHolderOfPosition(position);
                final ShortcutInfoWrapper item = (ShortcutInfoWrapper) baseQuickAdapter.getData().get(position);
                LauncheManager.launchShortcut(getContext(), holder.itemView, item, false);
            }
        });
    }

    @Override
    protected void convert(@NotNull QuickViewHolder helper, @Nullable ShortcutInfoWrapper item) {
        // A null item returns early and leaves the row showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        String appName = item.shortLabel;
        TextView appLabel = helper.findTextView(ViewIds.appLabel);
        appLabel.setText(appName);
        // With no drawable, the label text also fills the text icon on a circular ripple
        // background, and the image view is hidden.
        if (item.iconDrawable == null) {
            helper.findTextView(ViewIds.appTextIcon).setBackgroundResource(DrawableRes.bg_ripple_circle_trans_2);
            TextView appTextIcon1 = helper.findTextView(ViewIds.appTextIcon);
            appTextIcon1.setVisibility(View.VISIBLE);
            TextView appTextIcon = helper.findTextView(ViewIds.appTextIcon);
            appTextIcon.setText(appName);
            ImageView appIcon = helper.findCircleImageView(ViewIds.appIcon);
            appIcon.setVisibility(View.GONE);
        } else {
            // Both branches set the visibility of both icon views, so a reused row never shows a
            // text icon and an image at the same time.
            TextView appTextIcon1 = helper.findTextView(ViewIds.appTextIcon);
            appTextIcon1.setVisibility(View.GONE);
            TextView appTextIcon = helper.findTextView(ViewIds.appTextIcon);
            // Clearing the text removes a label left in the hidden text icon by an earlier bind.
            appTextIcon.setText("");
            ImageView appIcon = helper.findCircleImageView(ViewIds.appIcon);
            appIcon.setVisibility(View.VISIBLE);
            CircleImageView appIcon2 = helper.findCircleImageView(ViewIds.appIcon);
            // The solid color is reset to 0 before each load, so a value set by an earlier bind is
            // not carried over.
            appIcon2.setSolidColor(0);
            ImageLoader imageLoader = ImageLoader.create();
            imageLoader.loadDrawable(item.iconDrawable);
            imageLoader.into(helper.findCircleImageView(ViewIds.appIcon));
        }
    }

    @Override
    public void onViewRecycled(@NotNull QuickViewHolder holder) {
        // The image view may be absent, so it is only cleared when found.
        CircleImageView appIcon = holder.findCircleImageView(ViewIds.appIcon);
        if (appIcon != null) {
            appIcon.setImageDrawable(null);
        }
        // Cancelling here stops a load started for the previous item from landing in the reused
        // view.
        ImageLoader.create().cancelFor((View) holder.findCircleImageView(ViewIds.appIcon));
        super.onViewRecycled(holder);
    }

    /**
     * Has no members, and its private constructor means it cannot be instantiated.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
