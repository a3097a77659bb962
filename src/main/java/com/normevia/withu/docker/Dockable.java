/*
 * Wraps one launcher item, which is a group, a launchable or a shortcut, behind a single
 * parcelable type. The dockableType value chooses which of the three nullable fields the derived
 * getters read. Each derived getter switches on dockableType and falls back to "", 0 or true when
 * the chosen field is null or the type is not one of the three constants. Instances cross process
 * or component boundaries through writeToParcel and the Parcel constructor, which must agree on
 * the order of fields.
 */
package com.normevia.withu.docker;

import android.os.Parcel;
import android.os.Parcelable;

import com.normevia.withu.launcher.bean.GroupInfo;
import com.normevia.withu.launcher.bean.LaunchableInfo;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Dockable implements Parcelable {

    /**
     * Defaults the type to launchable; only the Parcel constructor calls this, and it overwrites
     * the type straight away with the value read from the parcel.
     */
    private Dockable() {
        dockableType = DOCKABLE_TYPE_LAUNCHABLE;
    }

    /**
     * Reads in exactly the order writeToParcel writes: type int, group, shortcut, launchable, then
     * index int. Adding, removing or reordering a field on one side only shifts every later read.
     * All three objects are always written, with Parcel's null marker when absent, so the ones not
     * in use come back as null.
     */
    public Dockable(@NotNull Parcel parcel) {
        this();
        dockableType = parcel.readInt();
        groupInfo = parcel.readParcelable(GroupInfo.class.getClassLoader());
        shortcutInfo = parcel.readParcelable(ShortcutInfoWrapper.class.getClassLoader());
        launchableInfo = parcel.readParcelable(LaunchableInfo.class.getClassLoader());
        index = parcel.readInt();
    }

    /**
     * Expected to hold one of the DOCKABLE_TYPE_* constants; any other value passes the setter and
     * makes every derived getter return its default.
     */
    private int dockableType;

    /**
     * Android looks up this static CREATOR field by name when rebuilding a Dockable from a Parcel,
     * so it must stay public static and keep this name.
     */
    @NotNull
    public static final DockableCreator CREATOR = new DockableCreator();

    @Nullable
    private GroupInfo groupInfo;

    @Nullable
    private ShortcutInfoWrapper shortcutInfo;

    @Nullable
    private LaunchableInfo launchableInfo;

    /**
     * For shortcuts and groups there is no separate replace name, so this returns the short label
     * or group name, the same result as getName; only the launchable branch differs.
     */
    @NotNull
    public final String getReplaceName() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                String replaceName = launchableInfo != null ? launchableInfo.getReplaceName() : null;
                return replaceName != null ? replaceName : "";
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                String shortLabel = shortcutInfoWrapper != null ? shortcutInfoWrapper.shortLabel : null;
                return shortLabel != null ? shortLabel : "";
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                String groupName = groupInfo != null ? groupInfo.groupName : null;
                return groupName != null ? groupName : "";
            default:
                return "";
        }
    }

    /**
     * Groups carry no user serial number, so they report 0, the same value as a missing launchable
     * or shortcut.
     */
    public final long getSerialNumberForUser() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                return launchableInfo != null ? launchableInfo.getSerialNumberForUser() : 0L;
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                return shortcutInfoWrapper != null ? shortcutInfoWrapper.serialNumberForUser : 0L;
            case DOCKABLE_TYPE_GROUP_INFO:
                return 0L;
            default:
                return 0L;
        }
    }

    /**
     * Each branch delegates to the wrapped item's own colour; 0 is returned when that item is null
     * or the type is unknown.
     */
    public final int getColorPrimary() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                return launchableInfo != null ? launchableInfo.getColorPrimary() : 0;
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                return shortcutInfoWrapper != null ? shortcutInfoWrapper.getColorPrimary() : 0;
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                return groupInfo != null ? groupInfo.getColorPrimary() : 0;
            default:
                return 0;
        }
    }

    /**
     * The launchable supplies its version through a getter, while shortcut and group supply it
     * through a public field; a missing item reads as version 0.
     */
    public final int getIconVersion() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                return launchableInfo != null ? launchableInfo.getIconVersion() : 0;
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                return shortcutInfoWrapper != null ? shortcutInfoWrapper.iconVersion : 0;
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                return groupInfo != null ? groupInfo.iconVersion : 0;
            default:
                return 0;
        }
    }

    /**
     * Only the launchable and shortcut branches can yield false. A missing item, a group or an
     * unknown type all count as already initialised.
     */
    public final boolean isIconInited() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                return launchableInfo != null ? launchableInfo.isIconInited() : true;
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                return shortcutInfoWrapper != null ? shortcutInfoWrapper.isIconInited() : true;
            case DOCKABLE_TYPE_GROUP_INFO:
                return true;
            default:
                return true;
        }
    }

    /**
     * Each typed constructor sets only the matching field and leaves the other two null, which is
     * the state the switch getters expect; index stays at its default of 0.
     */
    public Dockable(@NotNull ShortcutInfoWrapper shortcutInfoWrapper) {
        dockableType = DOCKABLE_TYPE_SHORTCUT;
        this.shortcutInfo = shortcutInfoWrapper;
    }

    public Dockable(@NotNull GroupInfo groupInfo) {
        dockableType = DOCKABLE_TYPE_GROUP_INFO;
        this.groupInfo = groupInfo;
    }

    public Dockable(@NotNull LaunchableInfo launchableInfo) {
        dockableType = DOCKABLE_TYPE_LAUNCHABLE;
        this.launchableInfo = launchableInfo;
    }

    public final int getDockableType() {
        return this.dockableType;
    }

    /**
     * Changes only the type tag, not the wrapped fields. Switching to a type whose field is null
     * makes the derived getters fall back to their defaults rather than fail.
     */
    public final void setDockableType(int dockableType) {
        this.dockableType = dockableType;
    }

    @Nullable
    public final GroupInfo getGroupInfo() {
        return this.groupInfo;
    }

    public final void setGroupInfo(@Nullable GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Nullable
    public final ShortcutInfoWrapper getShortcutInfo() {
        return this.shortcutInfo;
    }

    public final void setShortcutInfo(@Nullable ShortcutInfoWrapper shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    @Nullable
    public final LaunchableInfo getLaunchableInfo() {
        return this.launchableInfo;
    }

    public final void setLaunchableInfo(@Nullable LaunchableInfo launchableInfo) {
        this.launchableInfo = launchableInfo;
    }

    /**
     * Launchable uses getName here but getReplaceName in getReplaceName; the shortcut and group
     * branches give the same value in both methods.
     */
    @NotNull
    public final String getName() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                String name = launchableInfo != null ? launchableInfo.getName() : null;
                return name != null ? name : "";
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                String shortLabel = shortcutInfoWrapper != null ? shortcutInfoWrapper.shortLabel : null;
                return shortLabel != null ? shortLabel : "";
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                String groupName = groupInfo != null ? groupInfo.groupName : null;
                return groupName != null ? groupName : "";
            default:
                return "";
        }
    }

    /**
     * A group has no icon path of its own, so its background path is returned; getReplacedIconPath
     * returns the same value for groups.
     */
    @NotNull
    public final String getIconPath() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                String iconPath = launchableInfo != null ? launchableInfo.getIconPath() : null;
                return iconPath != null ? iconPath : "";
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                String iconPath2 = shortcutInfoWrapper != null ? shortcutInfoWrapper.iconPath : null;
                return iconPath2 != null ? iconPath2 : "";
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                String iconBackgroundPath = groupInfo != null ? groupInfo.iconBackgroundPath : null;
                return iconBackgroundPath != null ? iconBackgroundPath : "";
            default:
                return "";
        }
    }

    /**
     * The dockable's own position, kept separately from any index held by the wrapped item and
     * carried through the parcel.
     */
    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * For launchables and shortcuts this reads the replacement icon path instead of the regular
     * one; a missing value becomes "".
     */
    @NotNull
    public final String getReplacedIconPath() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                String replaceIconPath = launchableInfo != null ? launchableInfo.getReplaceIconPath() : null;
                return replaceIconPath != null ? replaceIconPath : "";
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                String replaceIconPath2 = shortcutInfoWrapper != null ? shortcutInfoWrapper.replaceIconPath : null;
                return replaceIconPath2 != null ? replaceIconPath2 : "";
            case DOCKABLE_TYPE_GROUP_INFO:
                GroupInfo groupInfo = this.groupInfo;
                String iconBackgroundPath = groupInfo != null ? groupInfo.iconBackgroundPath : null;
                return iconBackgroundPath != null ? iconBackgroundPath : "";
            default:
                return "";
        }
    }

    private int index;

    /**
     * A shortcut reports its target package, and a group has no package, so it gets "".
     */
    @NotNull
    public final String getPackageName() {
        switch (dockableType) {
            case DOCKABLE_TYPE_LAUNCHABLE:
                LaunchableInfo launchableInfo = this.launchableInfo;
                String packageName = launchableInfo != null ? launchableInfo.getPackageName() : null;
                return packageName != null ? packageName : "";
            case DOCKABLE_TYPE_SHORTCUT:
                ShortcutInfoWrapper shortcutInfoWrapper = this.shortcutInfo;
                String pn2 = shortcutInfoWrapper != null ? shortcutInfoWrapper.targetPackage : null;
                return pn2 != null ? pn2 : "";
            case DOCKABLE_TYPE_GROUP_INFO:
                return "";
            default:
                return "";
        }
    }

    /**
     * 0 means the parcelled form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The write order here must match the read order in the Parcel constructor. The same flags
        // are passed on to each nested parcelable.
        parcel.writeInt(dockableType);
        parcel.writeParcelable(this.groupInfo, flags);
        parcel.writeParcelable(this.shortcutInfo, flags);
        parcel.writeParcelable(this.launchableInfo, flags);
        parcel.writeInt(index);
    }

    /**
     * Rebuilds Dockable instances through the Parcel constructor and sizes arrays for Parcel's
     * typed array reads.
     */
    public static final class DockableCreator implements Creator<Dockable> {
        @Override
        @NotNull
        public Dockable createFromParcel(@NotNull Parcel in) {
            return new Dockable(in);
        }

        @Override
        @NotNull
        public Dockable[] newArray(int size) {
            return new Dockable[size];
        }
    }

    // Kinds of item a dockable wraps, stored in dockableType.
    static final int DOCKABLE_TYPE_GROUP_INFO = 0;
    /**
     * The launchable value is also the default the private constructor assigns.
     */
    static final int DOCKABLE_TYPE_LAUNCHABLE = 1;
    static final int DOCKABLE_TYPE_SHORTCUT = 2;
}
