/*
 * Describes the ShortcutInfoWrapper entity to ObjectBox. 33 static Property constants give each
 * persisted field its position, model property id, Java type and name. The getters report the
 * entity name, model entity id 15, the cursor factory and an id reader. ShortcutInfoWrapperCursor
 * copies each Property's id into its own constants when it loads and tags every value it writes
 * with them, so changing an id here changes where put stores that field. The singleton instance is
 * what the store receives.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ShortcutInfoWrapperEntityInfo implements EntityInfo<ShortcutInfoWrapper> {
  public static final Class<ShortcutInfoWrapper> entityClass = ShortcutInfoWrapper.class;
  
  public static final CursorFactory<ShortcutInfoWrapper> cursorFactory = new ShortcutInfoWrapperCursor.Factory();
  
  /**
   * Package-private because ShortcutInfoWrapperCursor copies this same reader into its own static
   * field and calls it from getId.
   */
  static final ShortcutInfoWrapperIdGetter idGetter = new ShortcutInfoWrapperIdGetter();
  
  /**
   * Declared ahead of the Property constants since static fields initialize in textual order and
   * each Property captures this instance; placed after them, it would still be null when they are
   * built.
   */
  public static final ShortcutInfoWrapperEntityInfo instance = new ShortcutInfoWrapperEntityInfo();
  
  /**
   * Owner, position, model property id, Java type and field name; the trailing true marks the
   * entity id, stored as id.
   */
  public static final Property<ShortcutInfoWrapper> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
  
  public static final Property<ShortcutInfoWrapper> identificationProperty = new Property<>(instance, 1, 2, String.class, "identification");
  
  public static final Property<ShortcutInfoWrapper> indexProperty = new Property<>(instance, 2, 3, int.class, "index");
  
  /**
   * ShortcutInfoWrapperCursor reads this id, 4, as intentStrId and sends it alongside intentStr
   * when writing.
   */
  public static final Property<ShortcutInfoWrapper> intentStrProperty = new Property<>(instance, 3, 4, String.class, "intentStr");
  
  public static final Property<ShortcutInfoWrapper> isPinnedProperty = new Property<>(instance, 4, 5, boolean.class, "isPinned");
  
  public static final Property<ShortcutInfoWrapper> isDynamicProperty = new Property<>(instance, 5, 6, boolean.class, "isDynamic");
  
  public static final Property<ShortcutInfoWrapper> rankProperty = new Property<>(instance, 6, 7, int.class, "rank");
  
  public static final Property<ShortcutInfoWrapper> shortcutIdProperty = new Property<>(instance, 7, 8, String.class, "shortcutId");
  
  public static final Property<ShortcutInfoWrapper> enabledProperty = new Property<>(instance, 8, 9, boolean.class, "enabled");
  
  public static final Property<ShortcutInfoWrapper> iconPathProperty = new Property<>(instance, 9, 10, String.class, "iconPath");
  
  public static final Property<ShortcutInfoWrapper> replaceIconPathProperty = new Property<>(instance, 10, 11, String.class, "replaceIconPath");
  
  /**
   * Positions 11 to 13 carry ids 32, 31 and 33, so unlike positions 0 to 10 their id is not
   * position plus one.
   */
  public static final Property<ShortcutInfoWrapper> iconVersionProperty = new Property<>(instance, 11, 32, int.class, "iconVersion");
  
  public static final Property<ShortcutInfoWrapper> isUserModifiedProperty = new Property<>(instance, 12, 31, boolean.class, "isUserModified");
  
  public static final Property<ShortcutInfoWrapper> isUserPickedColorProperty = new Property<>(instance, 13, 33, boolean.class, "isUserPickedColor");
  
  /**
   * From shortLabel at position 14, ids drop to position minus one, 13, and stay so through
   * isZShortcut at position 31 with id 30; id 12 is used by no field.
   */
  public static final Property<ShortcutInfoWrapper> shortLabelProperty = new Property<>(instance, 14, 13, String.class, "shortLabel");
  
  public static final Property<ShortcutInfoWrapper> longLabelProperty = new Property<>(instance, 15, 14, String.class, "longLabel");
  
  public static final Property<ShortcutInfoWrapper> disabledMessageProperty = new Property<>(instance, 16, 15, String.class, "disabledMessage");
  
  public static final Property<ShortcutInfoWrapper> iconProperty = new Property<>(instance, 17, 16, int.class, "icon");
  
  public static final Property<ShortcutInfoWrapper> targetPackageProperty = new Property<>(instance, 18, 17, String.class, "targetPackage");
  
  public static final Property<ShortcutInfoWrapper> targetClassProperty = new Property<>(instance, 19, 18, String.class, "targetClass");
  
  public static final Property<ShortcutInfoWrapper> categoriesStrProperty = new Property<>(instance, 20, 19, String.class, "categoriesStr");
  
  public static final Property<ShortcutInfoWrapper> actionProperty = new Property<>(instance, 21, 20, String.class, "action");
  
  public static final Property<ShortcutInfoWrapper> extrasStrProperty = new Property<>(instance, 22, 21, String.class, "extrasStr");
  
  public static final Property<ShortcutInfoWrapper> dataProperty = new Property<>(instance, 23, 22, String.class, "data");
  
  /**
   * isRootLaunch is boolean and is written by the cursor as 1L or 0L in its final batch of long
   * values.
   */
  public static final Property<ShortcutInfoWrapper> isRootLaunchProperty = new Property<>(instance, 24, 23, boolean.class, "isRootLaunch");
  
  public static final Property<ShortcutInfoWrapper> groupNameProperty = new Property<>(instance, 25, 24, String.class, "groupName");
  
  public static final Property<ShortcutInfoWrapper> serialNumberForUserProperty = new Property<>(instance, 26, 25, long.class, "serialNumberForUser");
  
  public static final Property<ShortcutInfoWrapper> colorPrimaryProperty = new Property<>(instance, 27, 26, int.class, "colorPrimary");
  
  public static final Property<ShortcutInfoWrapper> lastLaunchTimeProperty = new Property<>(instance, 28, 27, long.class, "lastLaunchTime");
  
  public static final Property<ShortcutInfoWrapper> usagesProperty = new Property<>(instance, 29, 28, long.class, "usages");
  
  public static final Property<ShortcutInfoWrapper> priorityProperty = new Property<>(instance, 30, 29, int.class, "priority");
  
  public static final Property<ShortcutInfoWrapper> isZShortcutProperty = new Property<>(instance, 31, 30, boolean.class, "isZShortcut");
  
  /**
   * type, at the last position 32, has id 34, the highest here; the cursor writes it in its fourth
   * string batch.
   */
  public static final Property<ShortcutInfoWrapper> typeProperty = new Property<>(instance, 32, 34, String.class, "type");
  
  /**
   * Element k must be the Property built with position k, for all 33 entries.
   */
  public static final Property<ShortcutInfoWrapper>[] allProperties = new Property[] { 
      idProperty, identificationProperty, indexProperty, intentStrProperty, isPinnedProperty, isDynamicProperty, rankProperty, shortcutIdProperty, enabledProperty, iconPathProperty, 
      replaceIconPathProperty, iconVersionProperty, isUserModifiedProperty, isUserPickedColorProperty, shortLabelProperty, longLabelProperty, disabledMessageProperty, iconProperty, targetPackageProperty, targetClassProperty, 
      categoriesStrProperty, actionProperty, extrasStrProperty, dataProperty, isRootLaunchProperty, groupNameProperty, serialNumberForUserProperty, colorPrimaryProperty, lastLaunchTimeProperty, usagesProperty, 
      priorityProperty, isZShortcutProperty, typeProperty };
  
  @Override
  public String getEntityName() {
    return "ShortcutInfoWrapper";
  }
  
  @Override
  public CursorFactory<ShortcutInfoWrapper> getCursorFactory() {
    return cursorFactory;
  }
  
  @Override
  public IdGetter<ShortcutInfoWrapper> getIdGetter() {
    return idGetter;
  }
  
  @Override
  public String getDbName() {
    return "ShortcutInfoWrapper";
  }
  
  @Override
  public int getEntityId() {
    // Model entity id 15, distinct from the 8 and 10 of GroupInfo and LaunchableInfo.
    return 15;
  }
  
  @Override
  public Property<ShortcutInfoWrapper>[] getAllProperties() {
    return allProperties;
  }
  
  @Override
  public Class<ShortcutInfoWrapper> getEntityClass() {
    return entityClass;
  }

  @Override
  public Property<ShortcutInfoWrapper> getIdProperty() {
    return idProperty;
  }
  
  static final class ShortcutInfoWrapperIdGetter implements IdGetter<ShortcutInfoWrapper> {
    @Override
    public long getId(ShortcutInfoWrapper wrapper) {
      // Reads the id field that ShortcutInfoWrapperCursor.put overwrites with the id the store
      // returns.
      return wrapper.id;
    }
  }
}
