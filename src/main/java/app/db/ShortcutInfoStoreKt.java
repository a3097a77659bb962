/*
 * Reads and writes shortcut wrapper records in the ObjectBox store from PersistentStore, looking
 * records up by their identification string. saveShortcut is the single-record write path:
 * updateShortcut, bumpIconVersion and updateIconPaths each load the stored record with the same
 * identification, change selected fields, and pass it (or the caller's object when none is stored)
 * to saveShortcut. A unique-constraint failure on put is handled by deleting the conflicting or
 * duplicate records and writing again. Each method fetches the store at call time, so
 * PersistentStore should be initialised first.
 */
package app.db;

import com.evtaza.utils.StringUtils;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapperEntityInfo;

import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Convenience helpers for working with {@link ShortcutInfoWrapper} database records.
 */
public final class ShortcutInfoStoreKt {

    static {
        new ShortcutInfoStoreKt();
    }

    private ShortcutInfoStoreKt() {}

    /** Loads all shortcut wrappers ordered by priority, index and id. */
    @NotNull
    public static final List<ShortcutInfoWrapper> loadShortcuts() {
        // All three orders are ascending: priority decides first, index breaks priority ties, and
        // id breaks the rest.
        return PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class)
                .query()
                .order(ShortcutInfoWrapperEntityInfo.priorityProperty)
                .order(ShortcutInfoWrapperEntityInfo.indexProperty)
                .order(ShortcutInfoWrapperEntityInfo.idProperty)
                .build()
                .find();
    }

    /** Removes a shortcut unless its identification is empty. */
    public static final void removeShortcut(@Nullable ShortcutInfoWrapper info) {
        if (info != null && !StringUtils.isEmpty(info.getIdentification())) {
            PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).remove(info);
        }
    }

    /** Updates usage statistics for the shortcut with the given identification; zero values are left unchanged. */
    public static final void updateShortcut(@Nullable String identification, long lastLaunchTime, int priority, long usages) {
        // A null or empty identification returns without touching the store.
        if (identification == null || identification.length() == 0) {
            return;
        }

        ShortcutInfoWrapper info = PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class)
                .query()
                .equal(ShortcutInfoWrapperEntityInfo.identificationProperty, identification, StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
        // No stored record with this identification: nothing is created.
        if (info == null) {
            return;
        }

        // Zero means "not supplied" for each statistic, so these values cannot be reset to zero
        // here; e.g. (0, 5, 0) changes only priority.
        if (lastLaunchTime != 0L) {
            info.lastLaunchTime = lastLaunchTime;
        }
        if (priority != 0) {
            info.priority = priority;
        }
        if (usages != 0L) {
            info.usages = usages;
        }
    
        // A record with no group name is placed in the "Default" group before saving.
        if (StringUtils.isEmpty(info.groupName)) {
            info.groupName = "Default";
        }

        saveShortcut(info);
    }

    /** Persists multiple shortcut wrappers while normalising their sort order. */
    @SuppressWarnings("unchecked")
    public static final void saveShortcuts(@Nullable List<? extends ShortcutInfoWrapper> infos) {
        if (infos == null) {
            return;
        }

        // Sort indexes start at 1.
        int index = 0;
        // Indexes follow list position starting at 1, so a list of three gets 1, 2, 3; the passed
        // objects are changed in place.
        for (ShortcutInfoWrapper shortcutInfoWrapper : infos) {
            index++;
            shortcutInfoWrapper.index = index;
        }
    
        try {
            PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).put((List<ShortcutInfoWrapper>) infos);
        } catch (UniqueViolationException e) {
            // Keep the first wrapper per identification and remove the later duplicates.
            Map<String, ShortcutInfoWrapper> map = new LinkedHashMap<>();
            List<ShortcutInfoWrapper> needRemoveList = new ArrayList<>();
            // The LinkedHashMap keeps the first wrapper per identification in list order; later
            // ones go to needRemoveList, e.g. A, B, A keeps the first A and B.
            for (ShortcutInfoWrapper item : infos) {
                if (!map.containsKey(item.getIdentification())) {
                    map.put(item.getIdentification(), item);
                } else {
                    needRemoveList.add(item);
                }
            }

            List<ShortcutInfoWrapper> tempList = new ArrayList<>();
            for (Map.Entry<String, ShortcutInfoWrapper> entry : map.entrySet()) {
                tempList.add(entry.getValue());
            }

            // Duplicates are removed before the survivors are written, and survivors keep their
            // assigned indexes, so A, A, B stores indexes 1 and 3; a violation from this put is
            // not caught here.
            PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).remove(needRemoveList);
            PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).put(tempList);
        }
    }

    /**
     * Increments the icon generation counter of the stored shortcut and clears its
     * user-modified flag; saves the given shortcut if none is stored.
     */
    public static final void bumpIconVersion(@Nullable ShortcutInfoWrapper info) {
        if (info == null) {
            return;
        }
        ShortcutInfoWrapper shortcutInfoWrapper = PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class)
                .query()
                .equal(ShortcutInfoWrapperEntityInfo.identificationProperty, info.getIdentification(), StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();

        if (shortcutInfoWrapper != null) {
            shortcutInfoWrapper.iconVersion++;
            shortcutInfoWrapper.isUserModified = false;
            saveShortcut(shortcutInfoWrapper);
        } else {
            // With no stored copy the passed object is saved as is, without incrementing
            // iconVersion or clearing isUserModified.
            saveShortcut(info);
        }
    }

    /**
     * Persists a shortcut wrapper; on a unique constraint violation the stored records
     * with the same identification are removed and the save is retried.
     */
    public static final long saveShortcut(@Nullable ShortcutInfoWrapper info) {
        if (info == null) {
            // -1 means nothing was saved.
            return -1L;
        }
        // Runs on every attempt, including the retry through the recursive call below.
        info.beforeSave();
        long id;
        try {
            id = PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).put(info);
        } catch (UniqueViolationException e) {
            // Deletes every stored record sharing this identification, then retries through
            // saveShortcut, so a further violation is handled the same way.
            List<ShortcutInfoWrapper> shortcuts = PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class)
                    .query()
                    .equal(ShortcutInfoWrapperEntityInfo.identificationProperty, info.getIdentification(), StringOrder.CASE_SENSITIVE)
                    .order(ShortcutInfoWrapperEntityInfo.indexProperty)
                    .build()
                    .find();
            PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class).remove(shortcuts);
            id = saveShortcut(info);
        }
        return id;
    }

    /** Updates icon artwork paths for the described shortcut. */
    public static final long updateIconPaths(@Nullable ShortcutInfoWrapper info) {
        if (info == null) {
            // Null input returns 0 here, whereas saveShortcut returns -1.
            return 0L;
        }
        ShortcutInfoWrapper shortcutInfoWrapper = PersistentStore.getBoxStore().boxFor(ShortcutInfoWrapper.class)
                .query()
                .equal(ShortcutInfoWrapperEntityInfo.identificationProperty, info.getIdentification(), StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
        long id;
        // Only iconVersion and the two path fields change on the stored record; its other fields,
        // such as isUserModified, stay as stored.
        if (shortcutInfoWrapper != null) {
            shortcutInfoWrapper.iconVersion++;
            shortcutInfoWrapper.iconPath = info.iconPath;
            shortcutInfoWrapper.replaceIconPath = info.replaceIconPath;
            id = saveShortcut(shortcutInfoWrapper);
        } else {
            id = saveShortcut(info);
        }
        return id;
    }
}
