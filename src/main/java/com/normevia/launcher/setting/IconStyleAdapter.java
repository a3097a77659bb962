/*
 * Shows each string item as an image that ImageLoader loads into the row's ImageView, with the
 * platform error icon as placeholder. onCreateViewHolder forces holders of every view type outside
 * a fixed list to an 80 dp square with 5 dp padding. onViewRecycled clears the image of holders
 * that leave the screen.
 */
package com.normevia.launcher.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.request.ImageLoader;
import app.image.request.RequestBuilder;
import app.res4.LayoutIds;
import app.common.ViewIds;

import com.evtaza.utils.DimenUtils;
import com.normevia.withu.app.adapter.QuickAdapter;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * IconStyleAdapter 图标样式适配器
 */

public final class IconStyleAdapter
        extends QuickAdapter<String, Object, Object, QuickAdapter.QuickViewHolder>
{

    public IconStyleAdapter() {
        super(LayoutIds.layout_imageview);
    }

    @Override
    protected void convert(@NotNull QuickViewHolder helper, @Nullable String item) {
        // The item goes to loadUrl as it is, even when null; the placeholder is set on the builder
        // before build, so it applies to this request.
        ImageLoader imageLoader = ImageLoader.create();
        imageLoader.loadUrl(item);
        RequestBuilder builder = imageLoader.getBuilder();
        builder.setPlaceholderResId(android.R.drawable.stat_notify_error);
        builder.build().into(helper.findImageView(ViewIds.imageView));
    }


    @NotNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        QuickViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);


        // view types that keep their own size
        Integer[] itemsClass = {
                Integer.valueOf(268435729),
                Integer.valueOf(268436002),
                Integer.valueOf(268436275),
                Integer.valueOf(268436821),
        };
        if (!ArraysKt.contains(itemsClass, Integer.valueOf(viewType))) {
            View itemView = viewHolder.itemView;
            // Changes the existing layout params of the inflated view, so that view must already
            // have params when super returns.
            itemView.getLayoutParams().width = DimenUtils.dpToPx(80);
            itemView.getLayoutParams().height = DimenUtils.dpToPx(80);
            viewHolder.itemView.setPadding(
                    DimenUtils.dpToPx(5),
                    DimenUtils.dpToPx(5),
                    DimenUtils.dpToPx(5),
                    DimenUtils.dpToPx(5));
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NotNull QuickViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the drawable stops a reused holder from showing the previous image until the
        // new load finishes; the null check covers a layout without that ID.
        ImageView imageView = holder.findImageView(ViewIds.imageView);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

}
