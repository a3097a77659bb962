/*
 * Tells ObjectBox how SettingData is stored: entity id 13, its names, the id, key and value
 * properties, the cursor factory and the id getter. Static fields initialise top to bottom, so
 * entityInfo is built before the Property objects that take it as their owner. SettingDataCursor
 * takes its property ids from key and value here.
 */
package com.normevia.withu.data.setting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "SettingData".
 */
public final class SettingDataEntityInfo implements EntityInfo<SettingData> {

    public static final Class<SettingData> entityClass = SettingData.class;

    public static final io.objectbox.internal.CursorFactory<SettingData> cursorFactory = new SettingDataCursor.CursorFactory();

    static final IdGetter idGetter = new IdGetter();

    public static final SettingDataEntityInfo entityInfo = new SettingDataEntityInfo();

    /**
     * The arguments are index 0, property id 1, type long, name, true to mark it as the id, and
     * the stored name. The key and value properties use indices 1 and 2 with ids 2 and 3.
     */
    public static final Property<SettingData> id = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<SettingData> key = new Property<>(entityInfo, 1, 2, String.class, "key");

    public static final Property<SettingData> value = new Property<>(entityInfo, 2, 3, String.class, "value");

    /**
     * The entries keep index order 0, 1, 2, and getAllProperties hands out this array itself.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SettingData>[] properties = new Property[]{
            id,
            key,
            value
    };

    @Override
    public String getEntityName() {
        return "SettingData";
    }

    @Override
    public io.objectbox.internal.CursorFactory<SettingData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<SettingData> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "SettingData";
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    @Override
    public Property<SettingData>[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<SettingData> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<SettingData> getIdProperty() {
        return id;
    }

    /**
     * Used both by getIdGetter() and by SettingDataCursor.getId() to read the id.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<SettingData> {
        @Override
        public long getId(SettingData object) {
            return object.getId();
        }
    }

}
