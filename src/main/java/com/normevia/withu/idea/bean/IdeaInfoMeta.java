/*
 * Describes IdeaInfo to ObjectBox: entity id 1, its name, 13 properties, the id getter, the cursor
 * factory and the to-many relation to SectionInfo. Static fields initialise in source order.
 * entityInfo is therefore declared before the Property fields and the relation that take it as an
 * argument; moved below them, it would be passed as null. IdeaInfoCursor reads its property ids
 * from here.
 */
package com.normevia.withu.idea.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class IdeaInfoMeta implements EntityInfo<IdeaInfo> {

    public static final Class<IdeaInfo> entityClass = IdeaInfo.class;

    public static final CursorFactory<IdeaInfo> cursorFactory = new IdeaInfoCursor.Factory();

    static final IdeaInfoIdGetter idGetter = new IdeaInfoIdGetter();

    public static final IdeaInfoMeta entityInfo = new IdeaInfoMeta();

    /**
     * The arguments are ordinal 0, property id 1, type, name, a flag marking the id property, and
     * the database name.
     */
    public static final Property<IdeaInfo> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * The second number is the property id that IdeaInfoCursor copies and passes to collect.
     * Changing it changes which column that field is written to.
     */
    public static final Property<IdeaInfo> identificationProperty = new Property<>(entityInfo, 1, 2, long.class, "identification");

    public static final Property<IdeaInfo> createDateProperty = new Property<>(entityInfo, 2, 3, long.class, "createDate");

    public static final Property<IdeaInfo> lastDateProperty = new Property<>(entityInfo, 3, 4, long.class, "lastDate");

    public static final Property<IdeaInfo> titleProperty = new Property<>(entityInfo, 4, 5, String.class, "title");

    public static final Property<IdeaInfo> contentStrProperty = new Property<>(entityInfo, 5, 6, String.class, "contentStr");

    public static final Property<IdeaInfo> groupNameProperty = new Property<>(entityInfo, 6, 7, String.class, "groupName");

    public static final Property<IdeaInfo> statusProperty = new Property<>(entityInfo, 7, 8, int.class, "status");

    public static final Property<IdeaInfo> imageFilesStrProperty = new Property<>(entityInfo, 8, 9, String.class, "imageFilesStr");

    public static final Property<IdeaInfo> pcmFilesStrProperty = new Property<>(entityInfo, 9, 10, String.class, "pcmFilesStr");

    public static final Property<IdeaInfo> mergedFilenameProperty = new Property<>(entityInfo, 10, 11, String.class, "mergedFilename");

    public static final Property<IdeaInfo> ideaTypeProperty = new Property<>(entityInfo, 11, 12, int.class, "ideaType");

    public static final Property<IdeaInfo> displayContentStrProperty = new Property<>(entityInfo, 12, 13, String.class, "displayContentStr");

    /**
     * Array order follows the ordinals 0 to 12 given to each Property above.
     */
    public static final Property<IdeaInfo>[] allProperties = new Property[]{
            idProperty, identificationProperty, createDateProperty, lastDateProperty,
            titleProperty, contentStrProperty, groupNameProperty, statusProperty,
            imageFilesStrProperty, pcmFilesStrProperty, mergedFilenameProperty,
            ideaTypeProperty, displayContentStrProperty
    };

    /**
     * The getter hands ObjectBox the entity's current content list, and the last argument is the
     * relation id 1. Building this field initialises SectionInfoMeta.
     */
    public static final RelationInfo<IdeaInfo, SectionInfo> contentRelation = new RelationInfo<>(entityInfo,
            SectionInfoMeta.entityInfo, new ToManyGetter<IdeaInfo, SectionInfo>() {
        @Override
        public List<SectionInfo> getToMany(IdeaInfo object) {
            return object.getContent();
        }
    }, 1);

    /**
     * getEntityName() and getDbName() return the same name, so change both together.
     */
    @Override
    public final String getEntityName() {
        return "IdeaInfo";
    }

    @Override
    public final CursorFactory<IdeaInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public final String getDbName() {
        return "IdeaInfo";
    }

    @Override
    public final Class<IdeaInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public final Property<IdeaInfo> getIdProperty() {
        return idProperty;
    }

    @Override
    public final int getEntityId() {
        // SectionInfoMeta uses 12, so the two entities have different ids.
        return 1;
    }

    @Override
    public final Property<IdeaInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public final IdGetter<IdeaInfo> getIdGetter() {
        return idGetter;
    }

    static final class IdeaInfoIdGetter implements IdGetter<IdeaInfo> {

        @Override
        public long getId(IdeaInfo i) {
            return i.getId();
        }
    }
}
