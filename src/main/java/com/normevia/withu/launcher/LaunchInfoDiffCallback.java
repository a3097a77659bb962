/*
 * Tells a RecyclerView list differ how to compare two LaunchableInfo snapshots. Items match by
 * identification alone, and a matched item is redrawn when any field it shows differs.
 */
package com.normevia.withu.launcher;

import androidx.recyclerview.widget.DiffUtil;

import com.normevia.withu.launcher.bean.LaunchableInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LaunchInfoDiffCallback extends DiffUtil.ItemCallback<LaunchableInfo> {

    @Override
    public boolean areContentsTheSame(@NotNull LaunchableInfo oldItem, @NotNull LaunchableInfo newItem) {
        // Intrinsics.areEqual is a null-safe equals, so two null names count as equal. A change in
        // any one field, such as a notify count going from 3 to 4, makes the pair differ and
        // triggers a rebind.
        return Intrinsics.areEqual(oldItem.getIdentification(), newItem.getIdentification()) &&
                Intrinsics.areEqual(oldItem.getName(), newItem.getName()) &&
                Intrinsics.areEqual(oldItem.getReplaceName(), newItem.getReplaceName()) &&
                oldItem.getNotifyCount() == newItem.getNotifyCount() &&
                oldItem.getIndex() == newItem.getIndex() &&
                oldItem.getPriority() == newItem.getPriority() &&
                Intrinsics.areEqual(oldItem.getPinyin(), newItem.getPinyin()) &&
                Intrinsics.areEqual(oldItem.getAlphabet4Pinyin(), newItem.getAlphabet4Pinyin()) &&
                oldItem.getIconVersion() == newItem.getIconVersion() &&
                oldItem.isUserModified() == newItem.isUserModified();
    }

    @Override
    public boolean areItemsTheSame(@NotNull LaunchableInfo oldItem, @NotNull LaunchableInfo newItem) {
        // Only identification decides identity, so a renamed or reindexed entry counts as the same
        // row and is updated or moved instead of removed and re-inserted.
        return Intrinsics.areEqual(oldItem.getIdentification(), newItem.getIdentification());
    }

}
