/*
 * Tells DiffUtil how to match and compare StatusNotificationItem values: the key identifies an
 * item, and an item counts as unchanged only while its key, title, text and post time all match.
 */
package com.normevia.withu.notification;

import androidx.recyclerview.widget.DiffUtil;

import com.normevia.withu.notification.model.StatusNotificationItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StatusNotificationDiffCallback extends DiffUtil.ItemCallback<StatusNotificationItem> {

    /**
     * These are the same four fields StatusNotificationItem.equals uses when a big view is
     * present. A repost with identical title and text but a new post time still counts as changed,
     * so its row is rebound.
     */
    @Override
    public boolean areContentsTheSame(@NotNull StatusNotificationItem oldItem, @NotNull StatusNotificationItem newItem) {
        String oldTitle = oldItem.getTitle();
        String oldText = oldItem.getText();
        String newTitle = newItem.getTitle();
        String newText = newItem.getText();

        return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey())
                && Intrinsics.areEqual(oldTitle, newTitle)
                && Intrinsics.areEqual(oldText, newText)
                && oldItem.getPostTime() == newItem.getPostTime();
    }

    /**
     * Identity rests on the key alone, so an item that keeps its key is updated in place instead
     * of being removed and inserted.
     */
    @Override
    public boolean areItemsTheSame(@NotNull StatusNotificationItem oldItem, @NotNull StatusNotificationItem newItem) {
        return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
    }
}
