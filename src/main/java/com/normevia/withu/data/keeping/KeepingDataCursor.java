/*
 * Saves KeepingData entities through ObjectBox. The cursor reads an entity's id through the shared
 * IdGetter. It writes the key and value strings in one native collect call and stores the returned
 * id back on the entity. The nested factory is handed out by KeepingDataEntityInfo, so ObjectBox
 * can build one cursor per transaction.
 */
package com.normevia.withu.data.keeping;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for KeepingData.
 */
public final class KeepingDataCursor extends Cursor<KeepingData> {
    private final static KeepingDataEntityInfo.IdGetter idGetter = KeepingDataEntityInfo.idGetter;
    private final static int __ID_key = KeepingDataEntityInfo.key.id;
    private final static int __ID_value = KeepingDataEntityInfo.value.id;

    public KeepingDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KeepingDataEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(KeepingData entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity's properties and sets the returned id on it.
     */
    @Override
    public final long put(KeepingData entity) {
        String key = entity.getKey();
        // A null key gets slot id 0 instead of the key property's id, which leaves that slot unset
        // in the collect call below.
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        // Only the first two string slots carry data, and every later slot is passed with id 0.
        long pk = collect313311(cursor, entity.getId(), 3, __id1, key, __id2, value, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing pk back means a new entity gets its assigned id, so a later put of the same
        // object updates that row.
        entity.setId(pk);

        return pk;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<KeepingData> {
        @Override
        public Cursor<KeepingData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new KeepingDataCursor(tx, cursor, boxStore);
        }
    }
}
