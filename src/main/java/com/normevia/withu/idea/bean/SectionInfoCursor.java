/*
 * An ObjectBox cursor that writes SectionInfo rows. put sends lineText (skipped when null) and
 * lineId in one collect call and stores the returned id on the entity. SectionInfoMeta hands out
 * its Factory.
 */
package com.normevia.withu.idea.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SectionInfoCursor extends Cursor<SectionInfo> {

    private static final SectionInfoMeta.SectionInfoIdGetter idGetter = SectionInfoMeta.idGetter;
    private static final int lineIdId = SectionInfoMeta.lineIdProperty.id;
    private static final int lineTextId = SectionInfoMeta.lineTextProperty.id;

    @Override
    public final long getId(SectionInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(SectionInfo entity) {
        String lineText = entity.getLineText();
        int lineText_1 = lineText != null ? lineTextId : 0;

        // Flag 3 combines 1 and 2, so this one call both starts and completes the put. An id of 0
        // creates a new row.
        long insertedId = collect313311(cursor, entity.getId(), 3,
                lineText_1, lineText, 0, null, 0, null, 0, null,
                lineIdId, entity.getLineId(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Keeping the returned id means a later put of the same object updates that row.
        entity.setId(insertedId);
        return insertedId;
    }

    public SectionInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SectionInfoMeta.entityInfo, boxStore);
    }

    static final class Factory implements CursorFactory<SectionInfo> {

        @Override
        public Cursor<SectionInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SectionInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
