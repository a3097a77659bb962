/*
 * Describes the LaunchableInfo entity to ObjectBox. 43 static Property constants map each
 * persisted field to its position, model property id, Java type and name. The overridden getters
 * report the entity name, model entity id 10, the cursor factory and an id reader. The store and
 * any query code reach these through the singleton instance. Positions run 0 to 42 and must equal
 * each constant's index in allProperties, while model ids follow a numbering of their own.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LaunchableInfoEntityInfo implements EntityInfo<LaunchableInfo> {
  public static final Class<LaunchableInfo> entityClass = LaunchableInfo.class;
  
  public static final CursorFactory<LaunchableInfo> cursorFactory = new LaunchableInfoCursor.Factory();
  
  static final LaunchableInfoIdGetter idGetter = new LaunchableInfoIdGetter();
  
  /**
   * Must stay above the Property constants: static fields initialize top to bottom and each
   * Property captures this instance, so a later declaration would leave them holding null.
   */
  public static final LaunchableInfoEntityInfo instance = new LaunchableInfoEntityInfo();
  
  /**
   * Owner, position, model property id, Java type and field name; the trailing true marks it as
   * the entity id, with stored name id.
   */
  public static final Property<LaunchableInfo> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
  
  public static final Property<LaunchableInfo> indexProperty = new Property<>(instance, 1, 2, int.class, "index");
  
  public static final Property<LaunchableInfo> identificationProperty = new Property<>(instance, 2, 3, String.class, "identification");
  
  public static final Property<LaunchableInfo> launchClassNameProperty = new Property<>(instance, 3, 4, String.class, "launchClassName");
  
  public static final Property<LaunchableInfo> packageNameProperty = new Property<>(instance, 4, 5, String.class, "packageName");
  
  public static final Property<LaunchableInfo> launchableTypeProperty = new Property<>(instance, 5, 6, int.class, "launchableType");
  
  public static final Property<LaunchableInfo> nameProperty = new Property<>(instance, 6, 7, String.class, "name");
  
  public static final Property<LaunchableInfo> replaceNameProperty = new Property<>(instance, 7, 8, String.class, "replaceName");
  
  public static final Property<LaunchableInfo> iconProperty = new Property<>(instance, 8, 9, int.class, "icon");
  
  public static final Property<LaunchableInfo> priorityProperty = new Property<>(instance, 9, 10, int.class, "priority");
  
  /**
   * lastLaunchTime and usages are long columns, so values beyond the int range persist intact.
   */
  public static final Property<LaunchableInfo> lastLaunchTimeProperty = new Property<>(instance, 10, 11, long.class, "lastLaunchTime");
  
  /**
   * Model id 44 breaks the run of ids equal to position plus one that the earlier fields follow;
   * usages keeps position 11 regardless, and wasUsed resumes the run with position 12 and id 13.
   */
  public static final Property<LaunchableInfo> usagesProperty = new Property<>(instance, 11, 44, long.class, "usages");
  
  public static final Property<LaunchableInfo> wasUsedProperty = new Property<>(instance, 12, 13, boolean.class, "wasUsed");
  
  public static final Property<LaunchableInfo> pinyinProperty = new Property<>(instance, 13, 14, String.class, "pinyin");
  
  public static final Property<LaunchableInfo> alphabet4PinyinProperty = new Property<>(instance, 14, 15, String.class, "alphabet4Pinyin");
  
  public static final Property<LaunchableInfo> statusProperty = new Property<>(instance, 15, 16, int.class, "status");
  
  public static final Property<LaunchableInfo> shareableProperty = new Property<>(instance, 16, 17, boolean.class, "shareable");
  
  public static final Property<LaunchableInfo> isShowNotifyProperty = new Property<>(instance, 17, 18, boolean.class, "isShowNotify");
  
  public static final Property<LaunchableInfo> isShowOverlaysNotifyProperty = new Property<>(instance, 18, 19, boolean.class, "isShowOverlaysNotify");
  
  public static final Property<LaunchableInfo> serialNumberForUserProperty = new Property<>(instance, 19, 20, long.class, "serialNumberForUser");
  
  public static final Property<LaunchableInfo> iconPathProperty = new Property<>(instance, 20, 21, String.class, "iconPath");
  
  public static final Property<LaunchableInfo> replaceIconPathProperty = new Property<>(instance, 21, 22, String.class, "replaceIconPath");
  
  public static final Property<LaunchableInfo> colorPrimaryProperty = new Property<>(instance, 22, 23, int.class, "colorPrimary");
  
  public static final Property<LaunchableInfo> colorDarkProperty = new Property<>(instance, 23, 24, int.class, "colorDark");
  
  public static final Property<LaunchableInfo> colorLightProperty = new Property<>(instance, 24, 25, int.class, "colorLight");
  
  /**
   * iconVersion, isUserModified and isUserPickedColor carry ids 46, 45 and 47, the highest in this
   * entity, while sitting at positions 25, 26 and 28.
   */
  public static final Property<LaunchableInfo> iconVersionProperty = new Property<>(instance, 25, 46, int.class, "iconVersion");
  
  public static final Property<LaunchableInfo> isUserModifiedProperty = new Property<>(instance, 26, 45, boolean.class, "isUserModified");
  
  /**
   * From groupName on, positions and ids diverge in both directions, such as groupName at 27 with
   * id 29 and isVisible at 32 with id 27, so neither number can be inferred from the other.
   */
  public static final Property<LaunchableInfo> groupNameProperty = new Property<>(instance, 27, 29, String.class, "groupName");
  
  public static final Property<LaunchableInfo> isUserPickedColorProperty = new Property<>(instance, 28, 47, boolean.class, "isUserPickedColor");
  
  public static final Property<LaunchableInfo> groupIndexProperty = new Property<>(instance, 29, 30, int.class, "groupIndex");
  
  public static final Property<LaunchableInfo> isGroupProperty = new Property<>(instance, 30, 31, boolean.class, "isGroup");
  
  /**
   * Despite the boolean-style name, isIce is declared int, so query conditions on it compare
   * integers rather than true or false.
   */
  public static final Property<LaunchableInfo> isIceProperty = new Property<>(instance, 31, 28, int.class, "isIce");
  
  public static final Property<LaunchableInfo> isVisibleProperty = new Property<>(instance, 32, 27, boolean.class, "isVisible");
  
  public static final Property<LaunchableInfo> isLockProperty = new Property<>(instance, 33, 34, boolean.class, "isLock");
  
  public static final Property<LaunchableInfo> passwordProperty = new Property<>(instance, 34, 35, String.class, "password");
  
  public static final Property<LaunchableInfo> groupTypeProperty = new Property<>(instance, 35, 36, int.class, "groupType");
  
  public static final Property<LaunchableInfo> groupWallpaperProperty = new Property<>(instance, 36, 37, String.class, "groupWallpaper");
  
  public static final Property<LaunchableInfo> actionProperty = new Property<>(instance, 37, 41, String.class, "action");
  
  public static final Property<LaunchableInfo> shortcutIdProperty = new Property<>(instance, 38, 42, String.class, "shortcutId");
  
  public static final Property<LaunchableInfo> categoriesProperty = new Property<>(instance, 39, 43, String.class, "categories");
  
  /**
   * extraData and intent2String take ids 33 and 32, below those of the fields declared just before
   * them.
   */
  public static final Property<LaunchableInfo> extraDataProperty = new Property<>(instance, 40, 33, String.class, "extraData");
  
  public static final Property<LaunchableInfo> intent2StringProperty = new Property<>(instance, 41, 32, String.class, "intent2String");
  
  public static final Property<LaunchableInfo> isGroupingProperty = new Property<>(instance, 42, 38, boolean.class, "isGrouping");
  
  /**
   * Order here defines the positions: element k must be the Property built with position k, for
   * all 43 entries, ten per row.
   */
  public static final Property<LaunchableInfo>[] allProperties = new Property[] { 
      idProperty, indexProperty, identificationProperty, launchClassNameProperty, packageNameProperty, launchableTypeProperty, nameProperty, replaceNameProperty, iconProperty, priorityProperty, 
      lastLaunchTimeProperty, usagesProperty, wasUsedProperty, pinyinProperty, alphabet4PinyinProperty, statusProperty, shareableProperty, isShowNotifyProperty, isShowOverlaysNotifyProperty, serialNumberForUserProperty, 
      iconPathProperty, replaceIconPathProperty, colorPrimaryProperty, colorDarkProperty, colorLightProperty, iconVersionProperty, isUserModifiedProperty, groupNameProperty, isUserPickedColorProperty, groupIndexProperty, 
      isGroupProperty, isIceProperty, isVisibleProperty, isLockProperty, passwordProperty, groupTypeProperty, groupWallpaperProperty, actionProperty, shortcutIdProperty, categoriesProperty, 
      extraDataProperty, intent2StringProperty, isGroupingProperty };
  
  @Override
  public String getEntityName() {
    return "LaunchableInfo";
  }
  
  @Override
  public CursorFactory<LaunchableInfo> getCursorFactory() {
    return cursorFactory;
  }
  
  @Override
  public IdGetter<LaunchableInfo> getIdGetter() {
    return idGetter;
  }
  
  @Override
  public String getDbName() {
    // Same string as getEntityName, so the entity is stored under its Java class name.
    return "LaunchableInfo";
  }
  
  @Override
  public int getEntityId() {
    // Model entity id for LaunchableInfo; GroupInfo and ShortcutInfoWrapper report 8 and 15.
    return 10;
  }
  
  @Override
  public Property<LaunchableInfo>[] getAllProperties() {
    return allProperties;
  }
  
  @Override
  public Class<LaunchableInfo> getEntityClass() {
    return entityClass;
  }

  @Override
  public Property<LaunchableInfo> getIdProperty() {
    return idProperty;
  }
  
  static final class LaunchableInfoIdGetter implements IdGetter<LaunchableInfo> {
    @Override
    public long getId(LaunchableInfo info) {
      // Reads the public id field directly; a null entity throws NullPointerException.
      return info.id;
    }
  }
}
