/*
 * Describes SectionInfo to ObjectBox: entity id 12, its name, three properties, the id getter and
 * the cursor factory. SectionInfoCursor reads its property ids from here, and IdeaInfoMeta uses
 * entityInfo as the target of its relation. entityInfo is declared before the Property fields
 * because static fields initialise in source order.
 */
package com.normevia.withu.idea.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SectionInfoMeta implements EntityInfo<SectionInfo> {

    public static final Class<SectionInfo> entityClass = SectionInfo.class;

    public static final CursorFactory<SectionInfo> cursorFactory = new SectionInfoCursor.Factory();

    static final SectionInfoIdGetter idGetter = new SectionInfoIdGetter();

    public static final SectionInfoMeta entityInfo = new SectionInfoMeta();

    /**
     * Ordinal 0 with property id 1, marked as the id property. lineId and lineText follow with ids
     * 2 and 3, which SectionInfoCursor passes to collect.
     */
    public static final Property<SectionInfo> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public static final Property<SectionInfo> lineIdProperty = new Property<>(entityInfo, 1, 2, long.class, "lineId");

    public static final Property<SectionInfo> lineTextProperty = new Property<>(entityInfo, 2, 3, String.class, "lineText");

    /**
     * Order matches the ordinals 0, 1 and 2.
     */
    public static final Property<SectionInfo>[] allProperties = new Property[]{
            idProperty, lineIdProperty, lineTextProperty
    };

    @Override
    public final Class<SectionInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public final Property<SectionInfo> getIdProperty() {
        return idProperty;
    }

    /**
     * getEntityName() and getDbName() return the same name, so change both together.
     */
    @Override
    public final String getEntityName() {
        return "SectionInfo";
    }

    @Override
    public final CursorFactory<SectionInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final String getDbName() {
        return "SectionInfo";
    }

    @Override
    public final int getEntityId() {
        // Differs from IdeaInfoMeta's entity id 1.
        return 12;
    }

    @Override
    public final Property<SectionInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public final IdGetter<SectionInfo> getIdGetter() {
        return idGetter;
    }

    static final class SectionInfoIdGetter implements IdGetter<SectionInfo> {

        @Override
        public long getId(SectionInfo s) {
            return s.getId();
        }
    }
}
