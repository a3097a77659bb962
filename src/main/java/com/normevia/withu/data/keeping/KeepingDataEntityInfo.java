/*
 * Describes the KeepingData entity to ObjectBox: entity id 9, its name, its three properties, and
 * the cursor factory and id getter used to read and write rows. The static fields are created in
 * declaration order, so entityInfo exists before the Property objects that refer to it.
 * KeepingDataCursor reads key.id and value.id from here.
 */
package com.normevia.withu.data.keeping;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "KeepingData".
 */
public final class KeepingDataEntityInfo implements EntityInfo<KeepingData> {

    public static final Class<KeepingData> entityClass = KeepingData.class;

    public static final io.objectbox.internal.CursorFactory<KeepingData> cursorFactory = new KeepingDataCursor.CursorFactory();

    static final IdGetter idGetter = new IdGetter();

    public static final KeepingDataEntityInfo entityInfo = new KeepingDataEntityInfo();

    /**
     * The arguments are index 0, property id 1, type long, name, true to mark the id property, and
     * the stored name. The key and value properties follow with indices 1 and 2 and ids 2 and 3.
     */
    public static final Property<KeepingData> id = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<KeepingData> key = new Property<>(entityInfo, 1, 2, String.class, "key");

    public static final Property<KeepingData> value = new Property<>(entityInfo, 2, 3, String.class, "value");

    /**
     * The array order matches each property's index 0, 1, 2, and getAllProperties returns this
     * same array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<KeepingData>[] properties = new Property[]{
            id,
            key,
            value
    };

    @Override
    public String getEntityName() {
        return "KeepingData";
    }

    @Override
    public io.objectbox.internal.CursorFactory<KeepingData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<KeepingData> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "KeepingData";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Property<KeepingData>[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<KeepingData> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<KeepingData> getIdProperty() {
        return id;
    }

    /**
     * Used both by getIdGetter() and by KeepingDataCursor.getId() to read the id.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<KeepingData> {
        @Override
        public long getId(KeepingData object) {
            return object.getId();
        }
    }

}
