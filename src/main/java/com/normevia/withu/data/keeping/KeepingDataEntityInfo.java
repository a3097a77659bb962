package com.normevia.withu.data.keeping;

import io.objectbox.c_2;
import io.objectbox.h_2;
import io.objectbox.j.b;

/**
 * Properties for entity "KeepingData".
 */
public final class KeepingDataEntityInfo implements c_2<KeepingData> {

    public static final Class<KeepingData> entityClass = KeepingData.class;

    public static final io.objectbox.j.a<KeepingData> cursorFactory = new KeepingDataCursor.CursorFactory();

    static final IdGetter idGetter = new IdGetter();

    /**
     * Declared before id, key and value because they take it in their constructors, and static
     * fields initialise in textual order.
     */
    public static final KeepingDataEntityInfo entityInfo = new KeepingDataEntityInfo();

    public static final h_2<KeepingData> id = new h_2<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final h_2<KeepingData> key = new h_2<>(entityInfo, 1, 2, String.class, "key");

    public static final h_2<KeepingData> value = new h_2<>(entityInfo, 2, 3, String.class, "value");

    /**
     * The array order id, key, value matches the second argument 0, 1, 2 passed to each property
     * above.
     */
    @SuppressWarnings("unchecked")
    public static final h_2<KeepingData>[] properties = new h_2[]{
            id,
            key,
            value
    };

    @Override
    public String a() {
        return "KeepingData";
    }

    @Override
    public io.objectbox.j.a<KeepingData> b() {
        return cursorFactory;
    }

    @Override
    public b<KeepingData> c() {
        return idGetter;
    }

    @Override
    public String d() {
        return "KeepingData";
    }

    @Override
    public int e() {
        // Fixed per entity: 9 here, 13 in SettingDataEntityInfo.
        return 9;
    }

    @Override
    public h_2<KeepingData>[] f() {
        return properties;
    }

    @Override
    public Class<KeepingData> g() {
        return entityClass;
    }

    /**
     * Used both by c() and by KeepingDataCursor.a() to read the id.
     */
    static final class IdGetter implements b<KeepingData> {
        @Override
        public long a(KeepingData object) {
            return object.getId();
        }
    }

}
