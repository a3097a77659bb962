package com.normevia.withu.data.setting;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Properties for entity "SettingData".
 */
public final class SettingDataEntityInfo implements c_2<SettingData> {

    public static final Class<SettingData> entityClass = SettingData.class;

    public static final io.objectbox.j.a<SettingData> cursorFactory = new SettingDataCursor.CursorFactory();

    static final IdGetter idGetter = new IdGetter();

    /**
     * Declared before id, key and value because they take it in their constructors, and static
     * fields initialise in textual order.
     */
    public static final SettingDataEntityInfo entityInfo = new SettingDataEntityInfo();

    public static final h_2<SettingData> id = new h_2<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final h_2<SettingData> key = new h_2<>(entityInfo, 1, 2, String.class, "key");

    public static final h_2<SettingData> value = new h_2<>(entityInfo, 2, 3, String.class, "value");

    /**
     * The array order id, key, value matches the second argument 0, 1, 2 passed to each property
     * above.
     */
    @SuppressWarnings("unchecked")
    public static final h_2<SettingData>[] properties = new h_2[]{
            id,
            key,
            value
    };

    @Override
    public String a() {
        return "SettingData";
    }

    @Override
    public io.objectbox.j.a<SettingData> b() {
        return cursorFactory;
    }

    @Override
    public b<SettingData> c() {
        return idGetter;
    }

    @Override
    public String d() {
        return "SettingData";
    }

    @Override
    public int e() {
        // Fixed per entity: 13 here, 9 in KeepingDataEntityInfo.
        return 13;
    }

    @Override
    public h_2<SettingData>[] f() {
        return properties;
    }

    @Override
    public Class<SettingData> g() {
        return entityClass;
    }

    /**
     * Used both by c() and by SettingDataCursor.a() to read the id.
     */
    static final class IdGetter implements b<SettingData> {
        @Override
        public long a(SettingData object) {
            return object.getId();
        }
    }

}
