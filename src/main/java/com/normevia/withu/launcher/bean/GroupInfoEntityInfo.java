/*
 * Describes the GroupInfo entity to ObjectBox. One static Property per persisted field holds that
 * field's position, model property id, Java type and name. The getters report the entity name,
 * model entity id 8, a cursor factory and an id reader. Everything hangs off the singleton
 * instance, which is what the store receives. The Property constants can also be used to build
 * typed queries on GroupInfo fields.
 */
package com.normevia.withu.launcher.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GroupInfoEntityInfo implements EntityInfo<GroupInfo> {
  public static final Class<GroupInfo> entityClass = GroupInfo.class;
  
  public static final CursorFactory<GroupInfo> cursorFactory = new GroupInfoCursor.Factory();
  
  static final GroupInfoIdGetter idGetter = new GroupInfoIdGetter();
  
  /**
   * Declared after cursorFactory and idGetter but before every Property, because static fields
   * initialize in textual order and each Property takes this instance; declared lower, they would
   * all receive null.
   */
  public static final GroupInfoEntityInfo instance = new GroupInfoEntityInfo();
  
  /**
   * Arguments are owner, position, model property id, Java type and field name; the trailing true
   * flags the entity id, stored under the name id.
   */
  public static final Property<GroupInfo> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
  
  public static final Property<GroupInfo> isLockProperty = new Property<>(instance, 1, 2, boolean.class, "isLock");
  
  public static final Property<GroupInfo> isVisibleProperty = new Property<>(instance, 2, 3, boolean.class, "isVisible");
  
  public static final Property<GroupInfo> passwordProperty = new Property<>(instance, 3, 4, String.class, "password");
  
  public static final Property<GroupInfo> groupTypeProperty = new Property<>(instance, 4, 5, int.class, "groupType");
  
  public static final Property<GroupInfo> groupWallpaperProperty = new Property<>(instance, 5, 6, String.class, "groupWallpaper");
  
  public static final Property<GroupInfo> groupNameProperty = new Property<>(instance, 6, 7, String.class, "groupName");
  
  public static final Property<GroupInfo> groupIndexProperty = new Property<>(instance, 7, 8, int.class, "groupIndex");
  
  /**
   * Model ids need not track positions: colorPrimary is position 8 with id 11,
   * groupBackgroundColor is position 9 with id 10, and ids 9 and 14 appear nowhere.
   */
  public static final Property<GroupInfo> colorPrimaryProperty = new Property<>(instance, 8, 11, int.class, "colorPrimary");
  
  public static final Property<GroupInfo> groupBackgroundColorProperty = new Property<>(instance, 9, 10, int.class, "groupBackgroundColor");
  
  public static final Property<GroupInfo> iconPathProperty = new Property<>(instance, 10, 12, String.class, "iconPath");
  
  public static final Property<GroupInfo> iconBackgroundPathProperty = new Property<>(instance, 11, 13, String.class, "iconBackgroundPath");
  
  public static final Property<GroupInfo> isUserPickedColorProperty = new Property<>(instance, 12, 16, boolean.class, "isUserPickedColor");
  
  public static final Property<GroupInfo> iconVersionProperty = new Property<>(instance, 13, 15, int.class, "iconVersion");
  
  /**
   * Each Property must sit at the index given by its position argument, 0 through 13, covering all
   * 14 fields.
   */
  public static final Property<GroupInfo>[] allProperties = new Property[] { idProperty, isLockProperty, isVisibleProperty, passwordProperty, groupTypeProperty, groupWallpaperProperty, groupNameProperty, groupIndexProperty, colorPrimaryProperty, groupBackgroundColorProperty, iconPathProperty, iconBackgroundPathProperty, isUserPickedColorProperty, iconVersionProperty };
  
  @Override
  public String getEntityName() {
    return "GroupInfo";
  }
  
  @Override
  public CursorFactory<GroupInfo> getCursorFactory() {
    return cursorFactory;
  }
  
  @Override
  public IdGetter<GroupInfo> getIdGetter() {
    return idGetter;
  }
  
  @Override
  public String getDbName() {
    return "GroupInfo";
  }
  
  @Override
  public int getEntityId() {
    return 8;
  }
  
  @Override
  public Property<GroupInfo>[] getAllProperties() {
    return allProperties;
  }
  
  @Override
  public Class<GroupInfo> getEntityClass() {
    return entityClass;
  }

  @Override
  public Property<GroupInfo> getIdProperty() {
    return idProperty;
  }
  
  static final class GroupInfoIdGetter implements IdGetter<GroupInfo> {
    @Override
    public long getId(GroupInfo info) {
      // Reads the field directly, so passing null throws NullPointerException.
      return info.id;
    }
  }
}
