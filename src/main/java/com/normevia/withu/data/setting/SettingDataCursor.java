/*
 * Saves SettingData entities through ObjectBox in the same way as the keeping cursor. The id is
 * read through the shared IdGetter. The key and value strings go into one native collect call, and
 * the id it returns is set back on the entity. The nested factory is what SettingDataEntityInfo
 * gives ObjectBox to create this cursor inside a transaction.
 */
package com.normevia.withu.data.setting;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for SettingData.
 */
public final class SettingDataCursor extends Cursor<SettingData> {
    private final static SettingDataEntityInfo.IdGetter idGetter = SettingDataEntityInfo.idGetter;
    private final static int __ID_key = SettingDataEntityInfo.key.id;
    private final static int __ID_value = SettingDataEntityInfo.value.id;

    public SettingDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingDataEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(SettingData entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity's properties and sets the returned id on it.
     */
    @Override
    public final long put(SettingData entity) {
        String key = entity.getKey();
        // A null key or value is passed with slot id 0, so that property is left unset rather than
        // written.
        int __id1 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        // Apart from the two strings, all remaining string, long, int, float and double slots are
        // passed with id 0.
        long pk = collect313311(cursor, entity.getId(), 3, __id1, key, __id2, value, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // The id from the store is copied onto the entity, so a fresh object saved twice is
        // updated the second time instead of inserted again.
        entity.setId(pk);

        return pk;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<SettingData> {
        @Override
        public Cursor<SettingData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingDataCursor(tx, cursor, boxStore);
        }
    }
}
