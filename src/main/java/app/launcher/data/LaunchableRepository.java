/*
 * Keeps the launcher's in-memory app entries and groups behind one process-wide instance.
 * setLaunchables, also reached through setSharedLaunchables, puts entries into buckets in a
 * LinkedHashMap from group name to CopyOnWriteArrayList, keeping the order in which groups first
 * appear. removeLaunchable and updateLaunchable edit the bucket named by an entry's current group
 * name, and getVisibleLaunchables flattens all buckets into a fresh list. setGroups stores the
 * group list and rebuilds visibleGroups from it. Most methods lock on the instance, and reset
 * drops both the map and the static instance, so the next getInstance call builds a new
 * repository.
 */
package app.launcher.data;

import com.evtaza.utils.ListUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.launcher.bean.GroupInfo;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LaunchableRepository {
    public static final Companion Companion = new Companion(null);
    /**
     * Static singleton slot: written by setInstance, cleared by reset and read by
     * Companion.getOrCreateInstance.
     */
    private static LaunchableRepository instance;
    /**
     * Flat copy of the last list passed to setSharedLaunchables.
     */
    private final CopyOnWriteArrayList<LaunchableInfo> sharedLaunchables = new CopyOnWriteArrayList<>();
    @Nullable
    private LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> launchablesByGroup = new LinkedHashMap<>();
    /**
     * Filtered view of groups built by refreshVisibleGroups. It is null until the first rebuild;
     * after that the same list object is cleared and refilled.
     */
    private List<GroupInfo> visibleGroups;
    /**
     * Full group list as last given to setGroups; it starts as an empty list from the constructor.
     */
    @Nullable
    private List<GroupInfo> groups;
    private boolean refreshing;

    /**
     * Starts with an empty group list and no visibleGroups; launchablesByGroup is already an empty
     * map from its field initializer.
     */
    public LaunchableRepository() {
        new LinkedHashMap();
        this.groups = new ArrayList<>();
    }

    /**
     * Public setter for the singleton slot; getOrCreateInstance uses it, and other code can also
     * call it to install a different repository.
     */
    public static final void setInstance(LaunchableRepository launchableRepository) {
        instance = launchableRepository;
    }

    public static final LaunchableRepository getInstance() {
        return Companion.getOrCreateInstance();
    }

    /**
     * setGroups ignores null, so groups keep their old value here. The map becomes null and the
     * singleton slot is cleared, so getInstance then creates a fresh repository while code holding
     * this object still uses it.
     */
    public final synchronized void reset() {
        launchablesByGroup = null;
        setGroups((List) null);
        instance = null;
    }

    /**
     * Starts this repository empty: no launchables, no shared launchables, no groups.
     */
    public final synchronized void initialize() {
        launchablesByGroup = new LinkedHashMap<>();
        sharedLaunchables.clear();
        setGroups(new ArrayList<>());
    }

    /**
     * Finds the bucket by the entry's current group name and removes the first element equal to
     * it. Nothing is removed if the group name changed after setLaunchables, or if the bucket is
     * missing or empty.
     */
    public final void removeLaunchable(@Nullable LaunchableInfo launchableInfo) {
        synchronized (this) {
            if (launchableInfo == null) {
                return;
            }
            if (MapUtils.isEmpty(launchablesByGroup)) {
                return;
            }
            String groupName = launchableInfo.getGroupName();
            LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap = this.launchablesByGroup;
            if (groupMap != null) {
                if (!ListUtils.isEmpty(groupMap.get(groupName))) {
                    LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap1 = this.launchablesByGroup;
                    if (groupMap1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Object list = groupMap1.get(groupName);
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ((CopyOnWriteArrayList) list).remove(launchableInfo);
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public final void remove(@Nullable LaunchableInfo launchableInfo) {
        removeLaunchable(launchableInfo);
    }

    /**
     * A null list is ignored. Otherwise the list is stored as given, without copying, and
     * visibleGroups is rebuilt from it right away.
     */
    public final void setGroups(@Nullable List<GroupInfo> list) {
        if (list == null) {
            return;
        }
        this.groups = list;
        refreshVisibleGroups();
    }

    /**
     * Set while the screen is off (until it is unlocked) by the screen receivers.
     */
    public final synchronized void setRefreshing(boolean z) {
        refreshing = z;
    }

    /**
     * Synchronized like the setter, so a flag written on one thread is seen by readers on another.
     */
    public final synchronized boolean isRefreshing() {
        return refreshing;
    }

    @Nullable
    public final CopyOnWriteArrayList<LaunchableInfo> getVisibleLaunchables() {
        synchronized (this) {
            CopyOnWriteArrayList list = new CopyOnWriteArrayList();
            if (launchablesByGroup == null) {
                return null;
            }
            LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap = this.launchablesByGroup;
            if (groupMap != null) {
                for (Object entry : groupMap.entrySet()) {
                    Intrinsics.checkExpressionValueIsNotNull(entry, "it.next()");
                    Object value = ((Map.Entry) entry).getValue();
                    Intrinsics.checkExpressionValueIsNotNull(value, "entry.value");
                    CopyOnWriteArrayList groupList = (CopyOnWriteArrayList) value;
                    if (ListUtils.isEmpty(groupList)) {
                        continue;
                    } else {
                        list.addAll(groupList);
                    }
                }
                return list;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Replaces the first element equal to launchableInfo in its group's bucket with launchableInfo
     * itself, at the same index. The order stays the same while the stored object takes the new
     * field values. Entries that are not found are ignored.
     */
    public final void updateLaunchable(@Nullable LaunchableInfo launchableInfo) {
        synchronized (this) {
            if (launchableInfo == null) {
                return;
            }
            if (MapUtils.isEmpty(launchablesByGroup)) {
                return;
            }
            String groupName = launchableInfo.getGroupName();
            LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap = this.launchablesByGroup;
            if (groupMap != null) {
                CopyOnWriteArrayList<LaunchableInfo> list = groupMap.get(groupName);
                if (!ListUtils.isEmpty(list)) {
                    if (list == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int size2 = list.size();
                    for (int i = 0; i < size2; i++) {
                        // The condition holds only for a non-null element equal to launchableInfo;
                        // null slots are skipped.
                        if (!(list.get(i) == null || !Intrinsics.areEqual((LaunchableInfo) list.get(i), launchableInfo))) {
                            // Removing and then adding at i keeps the position; the break ends the
                            // scan after the first match.
                            list.remove(i);
                            list.add(i, launchableInfo);
                            break;
                        }
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    // Regroups the launchables by group name; a blank group name falls back to "Default".
    public final void setLaunchables(@NotNull List<? extends LaunchableInfo> list) {
        synchronized (this) {
            Intrinsics.checkParameterIsNotNull(list, "setLaunchables");
            // Copies the input first, so the loop walks a private list even if the caller's list
            // changes afterwards.
            ArrayList<LaunchableInfo> arrayList = new ArrayList<>();
            arrayList.addAll(list);
            // The existing map is cleared in place, so a map reference taken earlier from
            // getLaunchablesByGroup sees the new contents. A null map, as left by reset, is
            // replaced with a new one.
            if (launchablesByGroup != null) {
                LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap = this.launchablesByGroup;
                if (groupMap != null) {
                    groupMap.clear();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                launchablesByGroup = new LinkedHashMap<>();
            }
            for (LaunchableInfo launchableInfo : arrayList) {
                Intrinsics.checkExpressionValueIsNotNull(launchableInfo, "launchableInfo");
                // This writes "Default" into the caller's object, not into a copy.
                if (StringUtils.isEmpty(launchableInfo.getGroupName())) {
                    launchableInfo.setGroupName("Default");
                }
                LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap2 = this.launchablesByGroup;
                if (groupMap2 != null) {
                    // A bucket is created the first time a group name is seen, so map keys follow
                    // the order in which groups first appear. For example, [a(G1), b(""), c(G1)]
                    // gives {G1:[a,c], Default:[b]}.
                    CopyOnWriteArrayList<LaunchableInfo> list2 = groupMap2.get(launchableInfo.getGroupName());
                    if (list2 == null) {
                        list2 = new CopyOnWriteArrayList<>();
                    }
                    list2.add(launchableInfo);
                    if (!StringUtils.isEmpty(launchableInfo.getGroupName())) {
                        Map groupMap3 = this.launchablesByGroup;
                        if (groupMap3 != null) {
                            String groupName = launchableInfo.getGroupName();
                            Intrinsics.checkExpressionValueIsNotNull((Object) groupName, "launchableInfo.groupName");
                            // For groups already present, put stores the same list again, so only
                            // new groups change the map's keys.
                            groupMap3.put(groupName, list2);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }

    @Nullable
    public final List<GroupInfo> getGroups() {
        // Not synchronized; returns the stored list itself.
        return this.groups;
    }

    public final synchronized void touchLaunchable(@Nullable LaunchableInfo launchableInfo) {
    }

    /**
     * The clear and addAll run outside the repository lock; setLaunchables then takes the lock to
     * rebuild the buckets from the same list.
     */
    public final void setSharedLaunchables(@NotNull List<? extends LaunchableInfo> list) {
        Intrinsics.checkParameterIsNotNull(list, "sharedLaunchableInfos");
        this.sharedLaunchables.clear();
        this.sharedLaunchables.addAll(list);
        // The loaded apps also fill the grouped lists that the app lists read.
        setLaunchables(list);
    }

    @Nullable
    public final synchronized LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> getLaunchablesByGroup() {
        return this.launchablesByGroup;
    }

    @NotNull
    public final synchronized List<LaunchableInfo> getSharedLaunchables() {
        // Returns the internal list itself; iterating it works on a snapshot because it is a
        // CopyOnWriteArrayList.
        return this.sharedLaunchables;
    }

    @Nullable
    public final List<GroupInfo> refreshVisibleGroups() {
        synchronized (this) {
            if (this.groups == null) {
                return null;
            }
            if (this.visibleGroups == null) {
                this.visibleGroups = new ArrayList<>();
            } else {
                List<GroupInfo> list = this.visibleGroups;
                if (list != null) {
                    list.clear();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            List<GroupInfo> list2 = this.groups;
            if (list2 != null) {
                for (GroupInfo groupInfo : list2) {
                    if (groupInfo.isVisible && !groupInfo.isLock) {
                        List<GroupInfo> list3 = this.visibleGroups;
                        if (list3 != null) {
                            list3.add(groupInfo);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                return this.visibleGroups;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final synchronized LaunchableRepository getOrCreateInstance() {
            if (LaunchableRepository.instance == null) {
                LaunchableRepository.setInstance(new LaunchableRepository());
            }
            LaunchableRepository instance = LaunchableRepository.instance;
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        @NotNull
        public final LaunchableRepository getInstance() {
            return getOrCreateInstance();
        }
    }
}
