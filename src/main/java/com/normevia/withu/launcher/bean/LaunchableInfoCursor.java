/*
 * Writes LaunchableInfo objects into an ObjectBox store by packing their fields into a chain of
 * native collect calls on the cursor handle. The static property ids tell the native side which
 * column each value fills, and an id of 0 marks a slot as empty. put must issue the calls in
 * order: the first carries flag 1 to open a record, the middle ones carry 0, and the last carries
 * flag 2 together with the entity id and returns the stored id. Factory lets the store create this
 * cursor for each transaction.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for accessing {@link LaunchableInfo}.
 *
 */
public final class LaunchableInfoCursor extends Cursor<LaunchableInfo> {

    /**
     * Static accessor for the entity's id field, used by getId.
     */
    private final static LaunchableInfoEntityInfo.LaunchableInfoIdGetter idGetter = LaunchableInfoEntityInfo.idGetter;

    /**
     * Each constant caches a property's numeric id from the entity metadata once per class load,
     * so put can pass plain ints to the native calls for every record.
     */
    private final static int indexProp = LaunchableInfoEntityInfo.indexProperty.id;
    private final static int identificationProp = LaunchableInfoEntityInfo.identificationProperty.id;
    private final static int launchClassNameProp = LaunchableInfoEntityInfo.launchClassNameProperty.id;
    private final static int packageNameProp = LaunchableInfoEntityInfo.packageNameProperty.id;
    private final static int launchableTypeProp = LaunchableInfoEntityInfo.launchableTypeProperty.id;
    private final static int nameProp = LaunchableInfoEntityInfo.nameProperty.id;
    private final static int replaceNameProp = LaunchableInfoEntityInfo.replaceNameProperty.id;
    private final static int iconProp = LaunchableInfoEntityInfo.iconProperty.id;
    private final static int priorityProp = LaunchableInfoEntityInfo.priorityProperty.id;
    private final static int lastLaunchTimeProp = LaunchableInfoEntityInfo.lastLaunchTimeProperty.id;
    private final static int usagesProp = LaunchableInfoEntityInfo.usagesProperty.id;
    private final static int wasUsedProp = LaunchableInfoEntityInfo.wasUsedProperty.id;
    private final static int pinyinProp = LaunchableInfoEntityInfo.pinyinProperty.id;
    private final static int alphabet4PinyinProp = LaunchableInfoEntityInfo.alphabet4PinyinProperty.id;
    private final static int statusProp = LaunchableInfoEntityInfo.statusProperty.id;
    private final static int shareableProp = LaunchableInfoEntityInfo.shareableProperty.id;
    private final static int isShowNotifyProp = LaunchableInfoEntityInfo.isShowNotifyProperty.id;
    private final static int isShowOverlaysNotifyProp = LaunchableInfoEntityInfo.isShowOverlaysNotifyProperty.id;
    private final static int serialNumberForUserProp = LaunchableInfoEntityInfo.serialNumberForUserProperty.id;
    private final static int iconPathProp = LaunchableInfoEntityInfo.iconPathProperty.id;
    private final static int replaceIconPathProp = LaunchableInfoEntityInfo.replaceIconPathProperty.id;
    private final static int colorPrimaryProp = LaunchableInfoEntityInfo.colorPrimaryProperty.id;
    private final static int colorDarkProp = LaunchableInfoEntityInfo.colorDarkProperty.id;
    private final static int colorLightProp = LaunchableInfoEntityInfo.colorLightProperty.id;
    private final static int iconVersionProp = LaunchableInfoEntityInfo.iconVersionProperty.id;
    private final static int isUserModifiedProp = LaunchableInfoEntityInfo.isUserModifiedProperty.id;
    private final static int groupNameProp = LaunchableInfoEntityInfo.groupNameProperty.id;
    private final static int isUserPickedColorProp = LaunchableInfoEntityInfo.isUserPickedColorProperty.id;
    private final static int groupIndexProp = LaunchableInfoEntityInfo.groupIndexProperty.id;
    private final static int isGroupProp = LaunchableInfoEntityInfo.isGroupProperty.id;
    private final static int isIceProp = LaunchableInfoEntityInfo.isIceProperty.id;
    private final static int isVisibleProp = LaunchableInfoEntityInfo.isVisibleProperty.id;
    private final static int isLockProp = LaunchableInfoEntityInfo.isLockProperty.id;
    private final static int passwordProp = LaunchableInfoEntityInfo.passwordProperty.id;
    private final static int groupTypeProp = LaunchableInfoEntityInfo.groupTypeProperty.id;
    private final static int groupWallpaperProp = LaunchableInfoEntityInfo.groupWallpaperProperty.id;
    private final static int actionProp = LaunchableInfoEntityInfo.actionProperty.id;
    private final static int shortcutIdProp = LaunchableInfoEntityInfo.shortcutIdProperty.id;
    private final static int categoriesProp = LaunchableInfoEntityInfo.categoriesProperty.id;
    private final static int extraDataProp = LaunchableInfoEntityInfo.extraDataProperty.id;
    private final static int intent2StringProp = LaunchableInfoEntityInfo.intent2StringProperty.id;
    private final static int isGroupingProp = LaunchableInfoEntityInfo.isGroupingProperty.id;

    /**
     * Binds the native cursor handle, the transaction and the LaunchableInfo metadata together in
     * the base class.
     */
    public LaunchableInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {

        super(tx, cursor, LaunchableInfoEntityInfo.instance, boxStore);
    }

    /**
     * An id of 0 means the entity has not been stored yet.
     */
    @Override
    public final long getId(LaunchableInfo entity) {

        return idGetter.getId(entity);
    }

    /**
     * 来吧，准备实体类转二进制了；
     */
    @Override
    public final long put(LaunchableInfo entity) {


        // 准备属性
        String identification = entity.identification;
        // Each nullable string is paired with its property id only when it is non-null; otherwise
        // the id becomes 0 and the native side skips that slot. For example, an entity with name
        // == null gets __id5 = 0, and no name value is sent.
        int __id2 = identification != null ? identificationProp : 0;
        String launchClassName = entity.launchClassName;
        int __id3 = launchClassName != null ? launchClassNameProp : 0;
        String packageName = entity.packageName;
        int __id4 = packageName != null ? packageNameProp : 0;
        String name = entity.name;
        int __id5 = name != null ? nameProp : 0;

        // Flag 1 opens the record. keyId stays 0 here because the id is supplied only in the final
        // call. Each collect400000 call takes four string slots.
        collect400000(cursor, 0, 1,
                __id2, identification, __id3, launchClassName, __id4, packageName, __id5, name);

        String replaceName = entity.replaceName;
        int __id6 = replaceName != null ? replaceNameProp : 0;
        String pinyin = entity.pinyin;
        int __id7 = pinyin != null ? pinyinProp : 0;
        String alphabet4Pinyin = entity.alphabet4Pinyin;
        int __id8 = alphabet4Pinyin != null ? alphabet4PinyinProp : 0;
        String iconPath = entity.iconPath;
        int __id9 = iconPath != null ? iconPathProp : 0;

        // Flag 0 adds more strings to the record opened above without starting or finishing it.
        collect400000(cursor, 0, 0,
                __id6, replaceName, __id7, pinyin, __id8, alphabet4Pinyin, __id9, iconPath);

        String replaceIconPath = entity.replaceIconPath;
        int __id10 = replaceIconPath != null ? replaceIconPathProp : 0;
        String groupName = entity.groupName;
        int __id11 = groupName != null ? groupNameProp : 0;
        String password = entity.password;
        int __id12 = password != null ? passwordProp : 0;
        String groupWallpaper = entity.groupWallpaper;
        int __id13 = groupWallpaper != null ? groupWallpaperProp : 0;

        collect400000(cursor, 0, 0,
                __id10, replaceIconPath, __id11, groupName, __id12, password, __id13, groupWallpaper);

        String action = entity.action;
        int __id14 = action != null ? actionProp : 0;
        String shortcutId = entity.shortcutId;
        int __id15 = shortcutId != null ? shortcutIdProp : 0;
        String categories = entity.categories;
        int __id16 = categories != null ? categoriesProp : 0;
        String extraData = entity.extraData;
        int __id17 = extraData != null ? extraDataProp : 0;

        collect400000(cursor, 0, 0,
                __id14, action, __id15, shortcutId, __id16, categories, __id17, extraData);

        String intent2String = entity.intent2String;
        int __id18 = intent2String != null ? intent2StringProp : 0;

        // collect313311 takes three string slots and one byte-array slot, then three long, three
        // int, one float and one double slot. Only the first string slot is used here, and the
        // unused ones get id 0. lastLaunchTime, usages and serialNumberForUser fill the long
        // slots; index, launchableType and icon fill the int slots.
        collect313311(cursor, 0, 0,
                __id18, intent2String, 0, null, 0, null, 0, null,

                lastLaunchTimeProp, entity.lastLaunchTime,
                usagesProp, entity.usages,
                serialNumberForUserProp, entity.serialNumberForUser,
                indexProp, entity.index,
                launchableTypeProp, entity.launchableType,
                iconProp, entity.icon,

                // float/double
                0, 0.0F, 0, 0.0);

        // No strings remain, so all four leading slots are 0/null. The six number pairs carry
        // priority, status, the three colours and iconVersion, and the float/double tail is
        // unused.
        collect313311(cursor, 0, 0,
                // void
                0, null, 0, null, 0, null, 0, null,

                priorityProp, entity.priority,
                statusProp, entity.status,

                colorPrimaryProp, entity.colorPrimary,
                colorDarkProp, entity.colorDark,
                colorLightProp, entity.colorLight,
                iconVersionProp, entity.iconVersion,

                // float/double
                0, 0.0F, 0, 0.0);

        // Booleans are passed as 1 or 0 because these slots accept only numeric values.
        collect313311(cursor, 0, 0,
                // void
                0, null, 0, null, 0, null, 0, null,

                groupIndexProp, entity.groupIndex,
                isIceProp, entity.isIce,
                groupTypeProp, entity.groupType,

                // boolean
                wasUsedProp, entity.wasUsed ? 1 : 0,
                shareableProp, entity.shareable ? 1 : 0,
                isShowNotifyProp, entity.isShowNotify ? 1 : 0,

                // float/double
                0, 0.0F, 0, 0.0);

        // collect004000 carries only four int slots. This call still uses flag 0, so the record
        // stays open for the next call.
        collect004000(cursor, 0, 0,
                // boolean
                isShowOverlaysNotifyProp, entity.isShowOverlaysNotify ? 1 : 0,
                isUserModifiedProp, entity.isUserModified ? 1 : 0,
                isUserPickedColorProp, entity.isUserPickedColor ? 1 : 0,
                isGroupProp, entity.isGroup ? 1 : 0
        );
        // The closing call passes the entity's current id with flag 2, which completes the record;
        // its fourth slot is unused. With an id of 0 the store assigns a new id, otherwise it
        // overwrites the record with that id, and the id used is returned.
        long id = collect004000(cursor, entity.id, 2,
                // boolean
                isVisibleProp, entity.isVisible ? 1 : 0,
                isLockProp, entity.isLock ? 1 : 0,

                isGroupingProp, entity.isGrouping ? 1 : 0,

                0, 0
        );
        // Writing the id back lets a later put of the same object update the stored record instead
        // of inserting a new one.
        entity.id = id;
        return id;
    }

    /**
     * Creates a LaunchableInfoCursor for each native cursor the store opens on a transaction.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<LaunchableInfo>{
        @Override
        public Cursor<LaunchableInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LaunchableInfoCursor(tx, cursor, boxStore);
        }
    }

}
