/*
 * An ObjectBox cursor that writes IdeaInfo rows. put hands the stored fields to native code in two
 * collect calls: four strings first, then the other strings and the scalar fields together with
 * the entity id. The id returned by the second call goes back onto the entity. After that, the box
 * store is attached and pending section changes are applied. Property ids are copied once from
 * IdeaInfoMeta into static ints.
 */
package com.normevia.withu.idea.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class IdeaInfoCursor extends Cursor<IdeaInfo> {

    /**
     * These statics are read when the class loads, so they always mirror the property ids declared
     * in IdeaInfoMeta.
     */
    private static final IdeaInfoMeta.IdeaInfoIdGetter idGetter = IdeaInfoMeta.idGetter;
    private static final int identificationId = IdeaInfoMeta.identificationProperty.id;
    private static final int createDateId = IdeaInfoMeta.createDateProperty.id;
    private static final int lastDateId = IdeaInfoMeta.lastDateProperty.id;
    private static final int titleId = IdeaInfoMeta.titleProperty.id;
    private static final int contentStrId = IdeaInfoMeta.contentStrProperty.id;
    private static final int groupNameId = IdeaInfoMeta.groupNameProperty.id;
    private static final int statusId = IdeaInfoMeta.statusProperty.id;
    private static final int imageFilesStrId = IdeaInfoMeta.imageFilesStrProperty.id;
    private static final int pcmFilesStrId = IdeaInfoMeta.pcmFilesStrProperty.id;
    private static final int mergedFilenameId = IdeaInfoMeta.mergedFilenameProperty.id;
    private static final int ideaTypeId = IdeaInfoMeta.ideaTypeProperty.id;
    private static final int displayContentStrId = IdeaInfoMeta.displayContentStrProperty.id;

    @Override
    public final long put(IdeaInfo entity) {
        String title = entity.getTitle();
        // A null string is passed with property id 0, which leaves that slot unwritten. contentStr
        // is checked the same way even though it starts as "".
        int title_1 = title != null ? titleId : 0;
        String contentStr = entity.getContentStr();
        int contentStr_2 = contentStr != null ? contentStrId : 0;
        String groupName = entity.getGroupName();
        int groupName_3 = groupName != null ? groupNameId : 0;
        String imageFilesStr = entity.getImageFilesStr();
        int imageFilesStr_4 = imageFilesStr != null ? imageFilesStrId : 0;
        // The first call carries id 0 and flag 1. Only the second call, flagged 2, supplies the
        // entity id and returns the stored id.
        collect400000(cursor, 0L, 1,
                title_1, title, contentStr_2, contentStr, groupName_3, groupName, imageFilesStr_4, imageFilesStr);

        String pcmFilesStr = entity.getPcmFilesStr();
        int pcmFilesStr_5 = pcmFilesStr != null ? pcmFilesStrId : 0;
        String mergedFilename = entity.getMergedFilename();
        int mergedFilename_6 = mergedFilename != null ? mergedFilenameId : 0;
        String displayContentStr = entity.getDisplayContentStr();
        int displayContentStr_7 = displayContentStr != null ? displayContentStrId : 0;

        // Only fields with an IdeaInfoMeta property are written. menuStatus, operateStatus,
        // playStatus and position are not passed. Unused slots get id 0 with null or zero values.
        // An entity id of 0 makes a new row.
        long insertedId = collect313311(cursor, entity.getId(), 2,
                pcmFilesStr_5, pcmFilesStr, mergedFilename_6, mergedFilename,
                displayContentStr_7, displayContentStr, 0, null, identificationId, entity.getIdentification(),
                createDateId, entity.getCreateDate(), lastDateId, entity.getLastDate(),
                statusId, entity.getStatus(), ideaTypeId, entity.getIdeaType(),
                0, 0, 0, 0.0F, 0, 0.0);

        // The id is written back before the relation is applied, so the section rows refer to the
        // saved parent.
        entity.setId(insertedId);
        IdeaInfoCursor.this.attachBoxStore(entity);
        // Writes the changes held in the content relation, in the SectionInfo box.
        checkApplyToManyToDb(entity.getContent(), SectionInfo.class);
        return insertedId;
    }

    @Override
    public final long getId(IdeaInfo entity) {
        return idGetter.getId(entity);
    }

    public IdeaInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IdeaInfoMeta.entityInfo, boxStore);
    }

    private void attachBoxStore(IdeaInfo entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    /**
     * An instance is held as IdeaInfoMeta.cursorFactory.
     */
    static final class Factory implements CursorFactory<IdeaInfo> {

        @Override
        public Cursor<IdeaInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IdeaInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
