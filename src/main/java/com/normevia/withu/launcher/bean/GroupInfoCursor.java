/*
 * Writes GroupInfo entities into ObjectBox through a chain of native collect calls, one record at
 * a time. put splits the properties across three calls on the same native cursor: the first opens
 * the record, the second adds the remaining columns, and the third closes it. Property ids are
 * looked up once from GroupInfoEntityInfo into static fields. Factory builds a cursor for each
 * transaction.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link GroupInfo}.
 */
public final class GroupInfoCursor extends Cursor<GroupInfo> {

    @Override
    public final long getId(GroupInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(GroupInfo entity) {
        // A property id left at 0 tells the native side to skip that slot, which is how null
        // strings are left out of the record.
        int passwordPropId = 0;
        int groupWallpaperPropId = 0;
        int groupNamePropId = 0;
        int iconPathPropId = 0;
        int iconBackgroundPathPropId = 0;
        String password = entity.password;
        if (password != null) {
            passwordPropId = GroupInfoCursor.passwordPropId;
        }
        String groupWallpaper = entity.groupWallpaper;
        if (groupWallpaper != null) {
            groupWallpaperPropId = GroupInfoCursor.groupWallpaperPropId;
        }
        String groupName = entity.groupName;
        if (groupName != null) {
            groupNamePropId = GroupInfoCursor.groupNamePropId;
        }
        String iconPath = entity.iconPath;
        if (iconPath != null) {
            iconPathPropId = GroupInfoCursor.iconPathPropId;
        }
        // Flag 1 starts a new record. This call has four string slots, so the fifth string,
        // iconBackgroundPath, goes into the next call.
        collect400000(this.cursor, 0, 1, passwordPropId, password, groupWallpaperPropId, groupWallpaper, groupNamePropId, groupName, iconPathPropId, iconPath);

        String iconBackgroundPath = entity.iconBackgroundPath;
        if (iconBackgroundPath != null) {
            iconBackgroundPathPropId = GroupInfoCursor.iconBackgroundPathPropId;
        }
        // Unused slots pass id 0 together with null or 0. Booleans become 1 or 0, and the color is
        // read through its getter. isShowAll, isEditable, notifyCount and specialGroupType are
        // never written.
        collect313311(this.cursor, 0, 0, iconBackgroundPathPropId, iconBackgroundPath, 0, null, 0, null, 0, null, groupTypePropId, entity.groupType, groupIndexPropId, entity.groupIndex, colorPrimaryPropId, entity.getColorPrimary(), groupBackgroundColorPropId, entity.groupBackgroundColor, iconVersionPropId, entity.iconVersion, isLockPropId, entity.isLock ? 1 : 0, 0, 0, 0, 0);
        // the last collect call carries the entity id and returns the assigned id
        long __assignedId = collect004000(this.cursor, entity.id, 2, isVisiblePropId, entity.isVisible ? 1 : 0, isUserPickedColorPropId, entity.isUserPickedColor ? 1 : 0, 0, 0, 0, 0);
        // Writing the id back lets callers see it; for example, a new group with id 0 comes back
        // holding the id the store chose.
        entity.id = __assignedId;

        return __assignedId;
    }

    private static final GroupInfoEntityInfo.GroupInfoIdGetter idGetter = GroupInfoEntityInfo.idGetter;

    private static final int isLockPropId = GroupInfoEntityInfo.isLockProperty.id;
    private static final int isVisiblePropId = GroupInfoEntityInfo.isVisibleProperty.id;
    private static final int passwordPropId = GroupInfoEntityInfo.passwordProperty.id;
    private static final int groupTypePropId = GroupInfoEntityInfo.groupTypeProperty.id;
    private static final int groupWallpaperPropId = GroupInfoEntityInfo.groupWallpaperProperty.id;
    private static final int groupNamePropId = GroupInfoEntityInfo.groupNameProperty.id;
    private static final int groupIndexPropId = GroupInfoEntityInfo.groupIndexProperty.id;
    private static final int colorPrimaryPropId = GroupInfoEntityInfo.colorPrimaryProperty.id;
    private static final int groupBackgroundColorPropId = GroupInfoEntityInfo.groupBackgroundColorProperty.id;
    private static final int iconPathPropId = GroupInfoEntityInfo.iconPathProperty.id;
    private static final int iconBackgroundPathPropId = GroupInfoEntityInfo.iconBackgroundPathProperty.id;
    private static final int isUserPickedColorPropId = GroupInfoEntityInfo.isUserPickedColorProperty.id;
    private static final int iconVersionPropId = GroupInfoEntityInfo.iconVersionProperty.id;

    public GroupInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupInfoEntityInfo.instance, boxStore);
    }

    /**
     * Lets the store create a GroupInfoCursor for each transaction it opens.
     */
    static final class Factory implements CursorFactory<GroupInfo> {
        @Override
        public Cursor<GroupInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupInfoCursor(tx, cursor, boxStore);
        }
    }
}
