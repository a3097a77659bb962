/*
 * ObjectBox cursor that writes AppWidgetProviderInfoWrapper entities to the store. Property ids
 * are read once from the entity info into static fields. put spreads the entity's values over four
 * native collect calls that together form one put; the last call returns the id, which is copied
 * back into the entity. The entity info hands out a cursor for each transaction through
 * WrapperCursorFactory.
 */
package com.normevia.withu.launcherwidget.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppWidgetProviderInfoWrapperCursor extends Cursor<AppWidgetProviderInfoWrapper> {

    private static final AppWidgetProviderInfoWrapperEntityInfo.WrapperIdGetter idGetter = AppWidgetProviderInfoWrapperEntityInfo.idGetter;
    /**
     * Resolved at class load from the entity info's Property objects, which must already be
     * initialized. These are model property ids: for example typeId is 8, not the ordinal 2.
     */
    private static final int appWidgetIdId = AppWidgetProviderInfoWrapperEntityInfo.appWidgetIdProperty.id;
    private static final int typeId = AppWidgetProviderInfoWrapperEntityInfo.typeProperty.id;
    private static final int linkedLaunchableInfoId = AppWidgetProviderInfoWrapperEntityInfo.linkedLaunchableInfoProperty.id;
    private static final int indexId = AppWidgetProviderInfoWrapperEntityInfo.indexProperty.id;
    private static final int statusId = AppWidgetProviderInfoWrapperEntityInfo.statusProperty.id;
    private static final int aspectRatioId = AppWidgetProviderInfoWrapperEntityInfo.aspectRatioProperty.id;
    private static final int startMarginId = AppWidgetProviderInfoWrapperEntityInfo.startMarginProperty.id;
    private static final int endMarginId = AppWidgetProviderInfoWrapperEntityInfo.endMarginProperty.id;
    private static final int topMarginId = AppWidgetProviderInfoWrapperEntityInfo.topMarginProperty.id;
    private static final int bottomMarginId = AppWidgetProviderInfoWrapperEntityInfo.bottomMarginProperty.id;
    private static final int labelId = AppWidgetProviderInfoWrapperEntityInfo.labelProperty.id;
    private static final int packageNameId = AppWidgetProviderInfoWrapperEntityInfo.packageNameProperty.id;
    private static final int classNameId = AppWidgetProviderInfoWrapperEntityInfo.classNameProperty.id;
    private static final int serialNumberForUserId = AppWidgetProviderInfoWrapperEntityInfo.serialNumberForUserProperty.id;

    public AppWidgetProviderInfoWrapperCursor(Transaction tx, long cursor,
            BoxStore boxStore) {
        super(tx, cursor, AppWidgetProviderInfoWrapperEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(AppWidgetProviderInfoWrapper entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes all properties of the entity and stores the assigned id back into it.
     */
    @Override
    public final long put(AppWidgetProviderInfoWrapper entity) {
        String linkedLaunchableInfo = entity.getLinkedLaunchableInfo();
        // A property id of 0 marks a slot as unused, so a null string is skipped rather than
        // written.
        int __id1 = linkedLaunchableInfo != null ? linkedLaunchableInfoId : 0;
        String label = entity.getLabel();
        int __id2 = label != null ? labelId : 0;
        String packageName = entity.getPackageName();
        int __id3 = packageName != null ? packageNameId : 0;
        String className = entity.getClassName();
        int __id4 = className != null ? classNameId : 0;
        // Flag 1 on this first call starts the put. It carries the strings: linked info, label,
        // package and class.
        collect400000(cursor, 0, 1, __id1, linkedLaunchableInfo, __id2, label, __id3, packageName, __id4, className);
        // Second batch: the long serial number, the int widget id, and the aspect ratio, start
        // margin and end margin. The trailing zero ids leave the spare slots unused.
        collect002033(cursor, 0, 0, serialNumberForUserId, entity.getSerialNumberForUser(),
                appWidgetIdId, entity.getAppWidgetId(),
                aspectRatioId, entity.getAspectRatio(), startMarginId, entity.getStartMargin(),
                endMarginId, entity.getEndMargin(), 0, 0d, 0, 0d, 0, 0d);
        // Third batch: type, index, status and top margin.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                typeId, entity.getType(), indexId, entity.getIndex(), statusId, entity.getStatus(), 0, 0,
                0, 0, 0, 0, topMarginId, entity.getTopMargin(), 0, 0d);
        // The last call passes the entity's id and flag 2 to complete the put. An id of 0 gets a
        // newly assigned id, so a fresh wrapper comes back with its new id. setId stores that id,
        // so a later put updates the same record.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0,
                0, 0, 0, 0, bottomMarginId, entity.getBottomMargin(), 0, 0d);
        entity.setId(id);
        return id;
    }

    /**
     * Creates a cursor bound to the given transaction and native cursor handle; it is reached
     * through the entity info's cursorFactory.
     */
    static final class WrapperCursorFactory
            implements CursorFactory<AppWidgetProviderInfoWrapper> {

        @Override
        public Cursor<AppWidgetProviderInfoWrapper> createCursor(Transaction tx, long cursorHandle,
                BoxStore boxStoreForEntities) {
            return new AppWidgetProviderInfoWrapperCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
