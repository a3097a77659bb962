package com.normevia.withu.group;

import androidx.recyclerview.widget.DiffUtil;

import com.normevia.withu.launcher.bean.GroupInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * DiffUtil callback of the group tiles: tiles match by group name, and contents by what a tile
 * shows (icon, colour, badge).
 */
public final class GroupInfoDiffCallback extends DiffUtil.ItemCallback<GroupInfo> {

    @Override
    public boolean areContentsTheSame(@NotNull GroupInfo oldItem, @NotNull GroupInfo newItem) {
        return Intrinsics.areEqual(oldItem.groupName, newItem.groupName) &&
                Intrinsics.areEqual(oldItem.iconBackgroundPath, newItem.iconBackgroundPath) &&
                oldItem.iconVersion == newItem.iconVersion &&
                oldItem.getColorPrimary() == newItem.getColorPrimary() &&
                oldItem.notifyCount == newItem.notifyCount;
    }

    @Override
    public boolean areItemsTheSame(@NotNull GroupInfo oldItem, @NotNull GroupInfo newItem) {
        return Intrinsics.areEqual(oldItem.groupName, newItem.groupName);
    }

}
