package app.db;

import com.normevia.withu.launcher.bean.GroupInfo;
import com.normevia.withu.launcher.bean.GroupInfoEntityInfo;

import io.objectbox.query.QueryBuilder.StringOrder;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper functions for interacting with {@link GroupInfo} and the persistent store.
 */
public final class GroupInfoStoreKt {

    static {
        new GroupInfoStoreKt();
    }

    private GroupInfoStoreKt() {}

    /** Returns the number of persisted groups, or {@code 0} on an IllegalArgumentException. */
    public static final long countGroups() {
        try {
            // An IllegalArgumentException is logged and reported as zero, so callers cannot tell
            // it apart from an empty store.
            return PersistentStore.getBoxStore().boxFor(GroupInfo.class).count();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /** Finds a group by its name or {@code null} when not found. */
    @Nullable
    public static final GroupInfo findGroupByName(@NotNull String groupName) {
        // findFirst returns a single match even when several groups share the name.
        return PersistentStore.getBoxStore().boxFor(GroupInfo.class)
                .query()
                .equal(GroupInfoEntityInfo.groupNameProperty, groupName, StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst();
    }

    /**
     * Persists multiple groups while normalising their indexes; groups with a blank
     * or reserved name are removed instead.
     */
    public static final void saveGroups(@Nullable List<GroupInfo> groups) {
        // A null list does nothing; an empty list removes and puts nothing.
        if (groups == null) {
            return;
        }

        List<GroupInfo> toDelete = new ArrayList<>();
        int index = 0;
        for (GroupInfo groupInfo : groups) {
            String groupName = groupInfo.groupName;
            if (groupName != null && !StringsKt.isBlank(groupName)
                    && !"home".equals(groupInfo.groupName)
                    && !"Default".equals(groupInfo.groupName)) {
                // index counts every entry, rejected ones too, so kept groups can have gaps: [A,
                // "home", B] stores A at 0 and B at 2.
                groupInfo.groupIndex = index;
            } else {
                toDelete.add(groupInfo);
            }
            index++;
        }

        // Rejected groups are also dropped from the caller's list, so the list must be mutable.
        groups.removeAll(toDelete);
        // Rejected groups are deleted from the store too, covering ones saved earlier.
        PersistentStore.getBoxStore().boxFor(GroupInfo.class).remove(toDelete);
        PersistentStore.getBoxStore().boxFor(GroupInfo.class).put(groups);
    }

    /** Deletes the provided group and returns whether it was removed. */
    public static final boolean removeGroup(@NotNull GroupInfo groupInfo) {
        try {
            return PersistentStore.getBoxStore().boxFor(GroupInfo.class).remove(groupInfo);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Returns the ordered list of visible groups, skipping the reserved ones. */
    @NotNull
    public static final List<GroupInfo> getVisibleGroups() {
        // "home" and "Default" are reserved names and never appear in this list.
        List<GroupInfo> query = PersistentStore.getBoxStore().boxFor(GroupInfo.class)
                .query()
                .notEqual(GroupInfoEntityInfo.groupNameProperty, "home", StringOrder.CASE_SENSITIVE)
                .notEqual(GroupInfoEntityInfo.groupNameProperty, "Default", StringOrder.CASE_SENSITIVE)
                .order(GroupInfoEntityInfo.groupIndexProperty)
                .build()
                .find();

        // Renumber the group indexes to match the query order.
        int index = 0;
        for (GroupInfo groupInfo : query) {
            // Renumbering is in memory only; nothing is put back, so stored indexes keep any gaps
            // until the list is saved.
            groupInfo.groupIndex = index;
            index++;
        }
        return query;
    }

    /** Inserts or overwrites the supplied group unless its name is blank or reserved. */
    public static final void saveGroup(@NotNull GroupInfo groupInfo) {
        // Same name rule as saveGroups, but a rejected group is skipped without deleting anything.
        String groupName = groupInfo.groupName;
        if (groupName != null && !StringsKt.isBlank(groupName)
                && !"home".equals(groupInfo.groupName)
                && !"Default".equals(groupInfo.groupName)) {
            PersistentStore.getBoxStore().boxFor(GroupInfo.class).put(groupInfo);
        }
    }
}
