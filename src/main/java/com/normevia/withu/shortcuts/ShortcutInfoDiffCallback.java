/*
 * DiffUtil item callback for shortcut wrappers. Two items are the same entry when their
 * identification values match, even if both are null. Their contents match only when
 * identification, ids, component, labels, icon version and paths, index, categories, data and
 * extras are all equal, so a change to any of these causes a rebind.
 */
package com.normevia.withu.shortcuts;

import androidx.recyclerview.widget.DiffUtil;

import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ShortcutInfoDiffCallback extends DiffUtil.ItemCallback<ShortcutInfoWrapper> {
    @Override
    public boolean areItemsTheSame(@NotNull ShortcutInfoWrapper oldItem, @NotNull ShortcutInfoWrapper newItem) {
        // Objects.equals treats two null identifications as the same item.
        return Objects.equals(oldItem.getIdentification(), newItem.getIdentification());
    }

    @Override
    public boolean areContentsTheSame(@NotNull ShortcutInfoWrapper oldItem, @NotNull ShortcutInfoWrapper newItem) {
        // The identification check is repeated so this method also holds when DiffUtil calls it on
        // items matched some other way.
        return Objects.equals(oldItem.getIdentification(), newItem.getIdentification())
                && Objects.equals(oldItem.shortcutId, newItem.shortcutId)
                && Objects.equals(oldItem.componentName, newItem.componentName)
                && Objects.equals(oldItem.shortLabel, newItem.shortLabel)
                && Objects.equals(oldItem.longLabel, newItem.longLabel)
                && oldItem.iconVersion == newItem.iconVersion
                && oldItem.index == newItem.index
                && Objects.equals(oldItem.iconPath, newItem.iconPath)
                && Objects.equals(oldItem.replaceIconPath, newItem.replaceIconPath)
                && Objects.equals(oldItem.categories, newItem.categories)
                && Objects.equals(oldItem.data, newItem.data)
                && Objects.equals(oldItem.extras, newItem.extras);
    }
}
