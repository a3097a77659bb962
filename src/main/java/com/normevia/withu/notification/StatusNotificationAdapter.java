/*
 * Binds StatusNotificationItem values to rows of the item_status_notification layout, each holding
 * a StatusNotificationView. A full bind hands the whole item to the view. A bind with payloads
 * runs the base handling first and then only refreshes the date. Recycling clears the view's icon
 * before the base class releases the holder.
 */
package com.normevia.withu.notification;

import android.view.View;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.normevia.withu.app.adapter.QuickAdapter;
import com.normevia.withu.notification.model.StatusNotificationItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusNotificationAdapter extends QuickAdapter<StatusNotificationItem,
        Object, Object,
        StatusNotificationAdapter.StatusNotificationViewHolder> {


    public static final class StatusNotificationViewHolder extends QuickAdapter.QuickViewHolder {

        public StatusNotificationViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    public StatusNotificationAdapter() {
        super(LayoutRes.item_status_notification);
    }

    /**
     * The icon is cleared before super.onViewRecycled runs, so a holder that is reused for another
     * item does not start out with the old row's icon.
     */
    @Override
    public void onViewRecycled(@NotNull StatusNotificationViewHolder holder) {
        StatusNotificationView statusNotificationView = (StatusNotificationView) holder.getViewOrNull(
                ViewIds.statusNotificationView);
        if (statusNotificationView != null) {
            statusNotificationView.clearIcon();
        }
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(@NotNull StatusNotificationViewHolder helper, @Nullable StatusNotificationItem item) {
        // A null item leaves whatever the row showed before.
        if (item == null) return;
        final StatusNotificationView statusNotificationView = (StatusNotificationView) helper.getViewOrNull(
                ViewIds.statusNotificationView);
        if (statusNotificationView != null) {
            statusNotificationView.bind(item);
        }
    }

    @Override
    protected void convert(@Nullable StatusNotificationViewHolder holder, @Nullable StatusNotificationItem item,
                           @NotNull List<Object> payloads) {
        // Base payload handling runs before the date update; item may be null at this point and is
        // passed to updateDate as it is.
        super.convert(holder, item, payloads);
        if (holder == null) return;
        final StatusNotificationView statusNotificationView = (StatusNotificationView) holder.getViewOrNull(
                ViewIds.statusNotificationView);
        if (statusNotificationView != null) {
            statusNotificationView.updateDate(item);
        }
    }
}
