/*
 * Writes ShortcutInfoWrapper objects into an ObjectBox store by streaming their fields to the
 * native cursor in seven collect calls. Each call tags a value with the property id copied from
 * ShortcutInfoWrapperEntityInfo. The first call opens the put and the middle ones add more values
 * to it. The last supplies the object's current id, completes the write and returns the id the
 * store used, which put also stores back into the object. Factory lets the store create this
 * cursor for a transaction and a native cursor handle.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ShortcutInfoWrapperCursor extends Cursor<ShortcutInfoWrapper> {
  /**
   * Same reader as the entity info's, so getId and the store agree on where an object's id lives.
   */
  private static final ShortcutInfoWrapperEntityInfo.ShortcutInfoWrapperIdGetter idGetter = ShortcutInfoWrapperEntityInfo.idGetter;
  
  /**
   * Each constant caches a Property's model id, which put sends alongside the matching value;
   * identificationId, for example, is 2 and intentStrId is 4.
   */
  private static final int identificationId = ShortcutInfoWrapperEntityInfo.identificationProperty.id;
  
  private static final int indexId = ShortcutInfoWrapperEntityInfo.indexProperty.id;
  
  private static final int intentStrId = ShortcutInfoWrapperEntityInfo.intentStrProperty.id;
  
  private static final int isPinnedId = ShortcutInfoWrapperEntityInfo.isPinnedProperty.id;
  
  private static final int isDynamicId = ShortcutInfoWrapperEntityInfo.isDynamicProperty.id;
  
  private static final int rankId = ShortcutInfoWrapperEntityInfo.rankProperty.id;
  
  private static final int shortcutIdId = ShortcutInfoWrapperEntityInfo.shortcutIdProperty.id;
  
  private static final int enabledId = ShortcutInfoWrapperEntityInfo.enabledProperty.id;
  
  private static final int iconPathId = ShortcutInfoWrapperEntityInfo.iconPathProperty.id;
  
  private static final int replaceIconPathId = ShortcutInfoWrapperEntityInfo.replaceIconPathProperty.id;
  
  private static final int iconVersionId = ShortcutInfoWrapperEntityInfo.iconVersionProperty.id;
  
  private static final int isUserModifiedId = ShortcutInfoWrapperEntityInfo.isUserModifiedProperty.id;
  
  private static final int isUserPickedColorId = ShortcutInfoWrapperEntityInfo.isUserPickedColorProperty.id;
  
  private static final int shortLabelId = ShortcutInfoWrapperEntityInfo.shortLabelProperty.id;
  
  private static final int longLabelId = ShortcutInfoWrapperEntityInfo.longLabelProperty.id;
  
  private static final int disabledMessageId = ShortcutInfoWrapperEntityInfo.disabledMessageProperty.id;
  
  private static final int iconId = ShortcutInfoWrapperEntityInfo.iconProperty.id;
  
  private static final int targetPackageId = ShortcutInfoWrapperEntityInfo.targetPackageProperty.id;
  
  private static final int targetClassId = ShortcutInfoWrapperEntityInfo.targetClassProperty.id;
  
  private static final int categoriesStrId = ShortcutInfoWrapperEntityInfo.categoriesStrProperty.id;
  
  private static final int actionId = ShortcutInfoWrapperEntityInfo.actionProperty.id;
  
  private static final int extrasStrId = ShortcutInfoWrapperEntityInfo.extrasStrProperty.id;
  
  private static final int dataId = ShortcutInfoWrapperEntityInfo.dataProperty.id;
  
  private static final int isRootLaunchId = ShortcutInfoWrapperEntityInfo.isRootLaunchProperty.id;
  
  private static final int groupNameId = ShortcutInfoWrapperEntityInfo.groupNameProperty.id;
  
  private static final int serialNumberForUserId = ShortcutInfoWrapperEntityInfo.serialNumberForUserProperty.id;
  
  private static final int colorPrimaryId = ShortcutInfoWrapperEntityInfo.colorPrimaryProperty.id;
  
  private static final int lastLaunchTimeId = ShortcutInfoWrapperEntityInfo.lastLaunchTimeProperty.id;
  
  private static final int usagesId = ShortcutInfoWrapperEntityInfo.usagesProperty.id;
  
  private static final int priorityId = ShortcutInfoWrapperEntityInfo.priorityProperty.id;
  
  private static final int isZShortcutId = ShortcutInfoWrapperEntityInfo.isZShortcutProperty.id;
  
  private static final int typeId = ShortcutInfoWrapperEntityInfo.typeProperty.id;
  
  /**
   * The handle and transaction come from Factory; the entity info passed up tells the base class
   * which entity this cursor serves.
   */
  public ShortcutInfoWrapperCursor(Transaction transaction, long cursor, BoxStore store) {
    super(transaction, cursor, ShortcutInfoWrapperEntityInfo.instance, store);
  }
  
  @Override
  public final long getId(ShortcutInfoWrapper wrapper) {
    return idGetter.getId(wrapper);
  }
  
  @Override
  public final long put(ShortcutInfoWrapper wrapper) {
    // A property id of 0 marks a null string, which the native side skips
    String identification = wrapper.getIdentification();
    int identificationProp = identification != null ? identificationId : 0;
    String intentStr = wrapper.intentStr;
    int intentStrProp = intentStr != null ? intentStrId : 0;
    String shortcutId = wrapper.shortcutId;
    int shortcutIdProp = shortcutId != null ? shortcutIdId : 0;
    String iconPath = wrapper.iconPath;
    int iconPathProp = iconPath != null ? iconPathId : 0;
    // Flag 1 opens a new put, so this must be the first collect; each such call has four string
    // slots. With only identification set, the ids sent here are 2, 0, 0, 0.
    Cursor.collect400000(cursor, 0L, 1, identificationProp, identification, intentStrProp, intentStr, shortcutIdProp, shortcutId, iconPathProp, iconPath);
    String replaceIconPath = wrapper.replaceIconPath;
    int replaceIconPathProp = replaceIconPath != null ? replaceIconPathId : 0;
    String shortLabel = wrapper.shortLabel;
    int shortLabelProp = shortLabel != null ? shortLabelId : 0;
    String longLabel = wrapper.longLabel;
    int longLabelProp = longLabel != null ? longLabelId : 0;
    String disabledMessage = wrapper.disabledMessage;
    int disabledMessageProp = disabledMessage != null ? disabledMessageId : 0;
    // Flag 0 appends to the put already opened, here and in the next four calls.
    Cursor.collect400000(cursor, 0L, 0, replaceIconPathProp, replaceIconPath, shortLabelProp, shortLabel, longLabelProp, longLabel, disabledMessageProp, disabledMessage);
    String targetPackage = wrapper.targetPackage;
    int targetPackageProp = targetPackage != null ? targetPackageId : 0;
    String targetClass = wrapper.targetClass;
    int targetClassProp = targetClass != null ? targetClassId : 0;
    String categoriesStr = wrapper.categoriesStr;
    int categoriesStrProp = categoriesStr != null ? categoriesStrId : 0;
    String action = wrapper.action;
    int actionProp = action != null ? actionId : 0;
    Cursor.collect400000(cursor, 0L, 0, targetPackageProp, targetPackage, targetClassProp, targetClass, categoriesStrProp, categoriesStr, actionProp, action);
    String extrasStr = wrapper.extrasStr;
    int extrasStrProp = extrasStr != null ? extrasStrId : 0;
    String data = wrapper.data;
    int dataProp = data != null ? dataId : 0;
    String groupName = wrapper.groupName;
    int groupNameProp = groupName != null ? groupNameId : 0;
    String type = wrapper.type;
    int typeProp = type != null ? typeId : 0;
    Cursor.collect400000(cursor, 0L, 0, extrasStrProp, extrasStr, dataProp, data, groupNameProp, groupName, typeProp, type);
    // Only the three long and three int slots are used; string, byte-array, float and double slots
    // get id 0 and are skipped. serialNumberForUser, lastLaunchTime and usages go as longs, and
    // index, rank and iconVersion go as ints.
    Cursor.collect313311(cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, serialNumberForUserId, 
        wrapper.serialNumberForUser, lastLaunchTimeId, wrapper.lastLaunchTime, usagesId, wrapper.usages, indexId, 
        wrapper.index, rankId, wrapper.rank, iconVersionId, wrapper.iconVersion, 0, 0.0F, 0, 0.0D);
    // The int fields icon, colorPrimary and priority fill the long slots here, widened without
    // loss, and the three booleans fill the int slots as 1 or 0.
    Cursor.collect313311(cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, iconId, wrapper.icon, colorPrimaryId, 
        wrapper.getColorPrimary(), priorityId, wrapper.priority, isPinnedId, wrapper.isPinned ? 1 : 0, 
        isDynamicId, wrapper.isDynamic ? 1 : 0, enabledId, wrapper.enabled ? 1 : 0, 0, 0.0F, 0, 0.0D);
    // Flag 2 completes the put with wrapper.id as key, so this call must come last; booleans
    // travel as 1L or 0L in its four long slots. An id of 0 makes the store assign a new one.
    long id = Cursor.collect004000(cursor, wrapper.id, 2, isUserModifiedId, wrapper.isUserModified ? 1L : 0L, isUserPickedColorId, 
        wrapper.isUserPickedColor ? 1L : 0L, isRootLaunchId, wrapper.isRootLaunch ? 1L : 0L, isZShortcutId, wrapper.isZShortcut ? 1L : 0L);
    // Writing the id back lets a second put of the same object update its row instead of inserting
    // again.
    wrapper.id = id;
    return id;
  }
  
  /**
   * Handed to the store through ShortcutInfoWrapperEntityInfo.cursorFactory; each call wraps the
   * given transaction and handle in a new cursor.
   */
  static final class Factory implements CursorFactory<ShortcutInfoWrapper> {
    @Override
    public Cursor<ShortcutInfoWrapper> createCursor(Transaction transaction, long cursor, BoxStore store) {
      return new ShortcutInfoWrapperCursor(transaction, cursor, store);
    }
  }
}
