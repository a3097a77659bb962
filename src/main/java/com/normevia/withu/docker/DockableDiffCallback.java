/*
 * Tells AndroidX DiffUtil how to match and compare two lists of Dockable items. areItemsTheSame
 * decides identity: the types must be equal, and then the identification values (launchable,
 * shortcut) or the group names must be equal. areContentsTheSame first requires that identity,
 * then compares a per-type set of displayed fields. A null wrapped item on either side makes both
 * checks return false.
 */
package com.normevia.withu.docker;

import androidx.recyclerview.widget.DiffUtil;

import com.normevia.withu.launcher.bean.GroupInfo;
import com.normevia.withu.launcher.bean.LaunchableInfo;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * An item-level callback: DiffUtil asks areItemsTheSame to pair old and new entries, then asks
 * areContentsTheSame only about paired entries to decide whether a rebind is needed.
 */
public final class DockableDiffCallback extends DiffUtil.ItemCallback<Dockable> {

    @Override
    public boolean areItemsTheSame(@NotNull Dockable oldItem, @NotNull Dockable newItem) {
        // Items of different kinds never match, even if their names agree. For example, a
        // launchable and a group both named "Tools" are treated as a removal plus an insertion.
        if (oldItem.getDockableType() == newItem.getDockableType()) {
            switch (oldItem.getDockableType()) {
                case Dockable.DOCKABLE_TYPE_LAUNCHABLE:
                    LaunchableInfo oldLaunchableInfo = oldItem.getLaunchableInfo();
                    LaunchableInfo newLaunchableInfo = newItem.getLaunchableInfo();
                    // Objects.equals treats two null identifications as equal, so two launchables
                    // that both lack an identification count as the same item.
                    return oldLaunchableInfo != null && newLaunchableInfo != null && (java.util.Objects.equals(oldLaunchableInfo.getIdentification(), newLaunchableInfo.getIdentification()));
                case Dockable.DOCKABLE_TYPE_SHORTCUT:
                    ShortcutInfoWrapper oldShortcutInfo = oldItem.getShortcutInfo();
                    ShortcutInfoWrapper newShortcutInfo = newItem.getShortcutInfo();
                    return oldShortcutInfo != null && newShortcutInfo != null && (java.util.Objects.equals(oldShortcutInfo.getIdentification(), newShortcutInfo.getIdentification()));
                case Dockable.DOCKABLE_TYPE_GROUP_INFO:
                    GroupInfo oldGroupInfo = oldItem.getGroupInfo();
                    GroupInfo newGroupInfo = newItem.getGroupInfo();
                    // Groups are matched by name only, so renaming a group shows up as removing
                    // one item and inserting another rather than as a change to one item.
                    return oldGroupInfo != null && newGroupInfo != null && (java.util.Objects.equals(oldGroupInfo.groupName, (newGroupInfo.groupName)));
                default:
                    // An unknown type never matches anything, so such items are always treated as
                    // removed and reinserted.
                    return false;
            }
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NotNull Dockable oldItem, @NotNull Dockable newItem) {
        // Contents count as equal only for items that already match by identity; identity is
        // checked again here rather than taken for granted.
        if (!areItemsTheSame(oldItem, newItem)
                || oldItem.getDockableType() != newItem.getDockableType()) {
            return false;
        }
        switch (oldItem.getDockableType()) {
            case Dockable.DOCKABLE_TYPE_LAUNCHABLE: {
                LaunchableInfo oldLaunchableInfo = oldItem.getLaunchableInfo();
                LaunchableInfo newLaunchableInfo = newItem.getLaunchableInfo();
                // Identification is compared again along with the labels, the badge count,
                // ordering values, pinyin keys, the icon version and the user-edit flags. A change
                // only in a field outside this list, such as the icon path or the primary colour,
                // is reported as unchanged.
                return oldLaunchableInfo != null && newLaunchableInfo != null
                        && java.util.Objects.equals(oldLaunchableInfo.getIdentification(), newLaunchableInfo.getIdentification())
                        && java.util.Objects.equals(oldLaunchableInfo.getName(), newLaunchableInfo.getName())
                        && java.util.Objects.equals(oldLaunchableInfo.getReplaceName(), newLaunchableInfo.getReplaceName())
                        && oldLaunchableInfo.getNotifyCount() == newLaunchableInfo.getNotifyCount()
                        && oldLaunchableInfo.getIndex() == newLaunchableInfo.getIndex()
                        && oldLaunchableInfo.getPriority() == newLaunchableInfo.getPriority()
                        && java.util.Objects.equals(oldLaunchableInfo.getPinyin(), newLaunchableInfo.getPinyin())
                        && java.util.Objects.equals(oldLaunchableInfo.getAlphabet4Pinyin(), newLaunchableInfo.getAlphabet4Pinyin())
                        && oldLaunchableInfo.getIconVersion() == newLaunchableInfo.getIconVersion()
                        && oldLaunchableInfo.isUserModified() == newLaunchableInfo.isUserModified()
                        && oldLaunchableInfo.isUserPickedColor == newLaunchableInfo.isUserPickedColor
                        ;
            }
            case Dockable.DOCKABLE_TYPE_GROUP_INFO: {
                GroupInfo oldGroupInfo = oldItem.getGroupInfo();
                GroupInfo newGroupInfo = newItem.getGroupInfo();
                // Compares group name, position, icon version and the picked-colour flag; the
                // group's primary colour and background path are not part of the check.
                return oldGroupInfo != null && newGroupInfo != null
                        && java.util.Objects.equals(oldGroupInfo.groupName, newGroupInfo.groupName)
                        && oldGroupInfo.groupIndex == newGroupInfo.groupIndex
                        && java.util.Objects.equals(oldGroupInfo.groupName, newGroupInfo.groupName)
                        && oldGroupInfo.iconVersion == newGroupInfo.iconVersion
                        && oldGroupInfo.isUserPickedColor == newGroupInfo.isUserPickedColor
                        ;
            }
            case Dockable.DOCKABLE_TYPE_SHORTCUT: {
                ShortcutInfoWrapper oldShortcutInfo = oldItem.getShortcutInfo();
                ShortcutInfoWrapper newShortcutInfo = newItem.getShortcutInfo();
                // Compares identity, component name, group name, both labels, index, priority,
                // icon version and the user-edit flags; the icon paths and target package are not
                // compared.
                return oldShortcutInfo != null && newShortcutInfo != null
                        && java.util.Objects.equals(oldShortcutInfo.getIdentification(), newShortcutInfo.getIdentification())
                        && java.util.Objects.equals(oldShortcutInfo.componentName, newShortcutInfo.componentName)
                        && java.util.Objects.equals(oldShortcutInfo.groupName, newShortcutInfo.groupName)
                        && java.util.Objects.equals(oldShortcutInfo.shortLabel, newShortcutInfo.shortLabel)
                        && java.util.Objects.equals(oldShortcutInfo.longLabel, newShortcutInfo.longLabel)
                        && oldShortcutInfo.index == newShortcutInfo.index
                        && oldShortcutInfo.priority == newShortcutInfo.priority
                        && oldShortcutInfo.iconVersion == newShortcutInfo.iconVersion
                        && oldShortcutInfo.isUserModified == newShortcutInfo.isUserModified
                        && oldShortcutInfo.isUserPickedColor == newShortcutInfo.isUserPickedColor
                        ;
            }
            default:
                return false;
        }
    }

}
