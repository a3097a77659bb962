/*
 * Keeps the launcher's LaunchableInfo entities in an ObjectBox box and offers queries and writes
 * on them. Most reads filter by group name, package name or a flag column and sort by priority,
 * then index. Some run on Dispatchers.IO in GlobalScope and pass the result to a callback on
 * Dispatchers.Main. Single-item writes end in insertOrReplace, which recovers from a
 * UniqueViolationException by removing stored rows with the same identification. saveIndexed does
 * the same for lists after numbering their items from 1, and the list-saving wrappers reach it
 * through saveOrUpdateAll.
 */
package app.db

import com.evtaza.app.Callback
import com.evtaza.app.listener.icon.IconCreatedListener
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.LaunchableInfoEntityInfo
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LauncherInfoManager {
    /**
     * An IllegalArgumentException from boxFor or count is reported as a count of 0 rather than
     * thrown to the caller.
     */
    fun count(): Long = try {
        PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).count()
    } catch (e: IllegalArgumentException) {
        0
    }

    /**
     * A null groupName is matched as the empty string, so it finds rows whose group name is "" and
     * not rows where it is null.
     */
    fun listByGroup(groupName: String?): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.groupNameProperty, groupName ?: "", StringOrder.CASE_SENSITIVE)
            .order(LaunchableInfoEntityInfo.priorityProperty)
            .order(LaunchableInfoEntityInfo.indexProperty)
            .build().find()
    }

    /**
     * Plain alias: the container value is matched against the group name column exactly as in
     * listByGroup.
     */
    fun getByContainer(container: String?): MutableList<LaunchableInfo> = listByGroup(container)

    /**
     * Unlike listByGroup, groupName goes into the query unchanged, without the null-to-empty
     * mapping.
     */
    fun selectByGroupName(groupName: String?, callback: Callback<List<LaunchableInfo>>?) {
        GlobalScope.launch(Dispatchers.IO) {

            val list = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
                .query()
                .equal(LaunchableInfoEntityInfo.groupNameProperty, groupName, StringOrder.CASE_SENSITIVE)
                .order(LaunchableInfoEntityInfo.priorityProperty)
                .order(LaunchableInfoEntityInfo.indexProperty)
                .build().find()
            // The query runs even when callback is null; the result is then just dropped.
            withContext(Dispatchers.Main) {
                callback?.call(list)
            }
        }
    }

    /**
     * Filters on the group name "Default", which saveOrUpdate assigns to entries with an empty
     * group name.
     */
    fun selectAllInstalledNoGroup(callback: Callback<MutableList<LaunchableInfo>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val list = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
                .query()
                .equal(LaunchableInfoEntityInfo.groupNameProperty, "Default", StringOrder.CASE_SENSITIVE)
                .order(LaunchableInfoEntityInfo.priorityProperty)
                .order(LaunchableInfoEntityInfo.indexProperty)
                .build().find()
            withContext(Dispatchers.Main) {
                callback?.call(list)
            }
        }
    }

    /**
     * Filters on usages equal to 1 with no ordering, so which rows fill the first `limit` places
     * follows the store's own order.
     */
    fun listVisible(limit: Int): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.usagesProperty, 1)
            .build().find(0, limit.toLong())
    }

    /**
     * Leaves out the "Default" and "home" groups and null group names, and sorts by group first so
     * each group's rows come together, ordered by priority, then index.
     */
    fun listHomeItems(): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .notEqual(LaunchableInfoEntityInfo.groupNameProperty, "Default", StringOrder.CASE_SENSITIVE)
            .notEqual(LaunchableInfoEntityInfo.groupNameProperty, "home", StringOrder.CASE_SENSITIVE)
            .notNull(LaunchableInfoEntityInfo.groupNameProperty)
            .order(LaunchableInfoEntityInfo.groupNameProperty)
            .order(LaunchableInfoEntityInfo.priorityProperty)
            .order(LaunchableInfoEntityInfo.indexProperty)
            .build().find()
    }

    /**
     * Same shape as listVisible but filters on lastLaunchTime equal to 1, taking at most `limit`
     * rows from offset 0.
     */
    fun listLimited(limit: Int): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.lastLaunchTimeProperty, 1)
            .build().find(0, limit.toLong())
    }

    fun listSorted(): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .order(LaunchableInfoEntityInfo.priorityProperty)
            .order(LaunchableInfoEntityInfo.indexProperty)
            .build().find()
    }

    /**
     * Returns every row for the package; findByKey below also needs priority 1 and usages 1 and
     * keeps only the lowest index.
     */
    fun listByKey(packageName: String?): MutableList<LaunchableInfo> {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.packageNameProperty, packageName, StringOrder.CASE_SENSITIVE)
            .order(LaunchableInfoEntityInfo.priorityProperty)
            .order(LaunchableInfoEntityInfo.indexProperty)
            .build().find()
    }

    @JvmStatic
    fun findByKey(key: String?): LaunchableInfo? {
        return PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.packageNameProperty, key, StringOrder.CASE_SENSITIVE)
            .equal(LaunchableInfoEntityInfo.priorityProperty, 1)
            .equal(LaunchableInfoEntityInfo.usagesProperty, 1)
            .order(LaunchableInfoEntityInfo.indexProperty)
            .build()
            .findFirst()
    }

    /**
     * The id returned by insertOrReplace is discarded here.
     */
    fun save(info: LaunchableInfo) {
        insertOrReplace(info)
    }

    fun saveAll(list: List<LaunchableInfo>) {
        // Nothing is written for an empty list; a UniqueViolationException from this put is not
        // caught and reaches the caller.
        if (list.isEmpty()) return
        PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).put(list)
    }

    fun saveIndexed(list: List<LaunchableInfo>?) {
        list ?: return
        // Numbering follows list order from 1, so three items get index 1, 2 and 3; the caller's
        // objects are changed before the put.
        list.forEachIndexed { index, launchableInfo -> launchableInfo.index = index + 1 }
        try {
            PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).put(list)
        } catch (ex: UniqueViolationException) {
            // keep the first entry per identification, remove the others and store again
            val mapTemp = mutableMapOf<String, LaunchableInfo>()
            // Duplicates inside the list go here: the first item per identification is kept in
            // mapTemp and later ones are queued for removal.
            val waitDeleteList = mutableListOf<LaunchableInfo>()
            // mutableMapOf keeps insertion order, so newList holds the kept items in first-seen
            // order; identifications A, B, A give newList [A, B] and one A to delete.
            val newList = mutableListOf<LaunchableInfo>()
            list.forEach {
                if (!mapTemp.containsKey(it.identification)) {
                    mapTemp[it.identification] = it
                } else {
                    waitDeleteList.add(it)
                }
            }
            mapTemp.forEach {
                newList.add(it.value)
            }
            if (waitDeleteList.isEmpty()) {
                // the clash is with a stored entry outside the list, so store each item on its own
                newList.forEach { insertOrReplace(it) }
                return
            }
            // The later duplicates are removed from the store before the kept items are saved
            // again.
            PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).remove(waitDeleteList)
            // newList has no repeated identification, so the recursive call renumbers it (A, B
            // become 1, 2) and a further clash falls to the per-item path above.
            saveIndexed(newList)
        }
    }

    @JvmStatic
    fun saveOrUpdate(key: String?, lastLaunchTime: Long, priority: Int, usages: Long) {
        // A null or empty key returns at once, without starting a coroutine.
        if (key.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val info = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
                .query()
                .equal(LaunchableInfoEntityInfo.identificationProperty, key, StringOrder.CASE_SENSITIVE)
                .build().findFirst()
            // Only an existing row is updated; with no match, a debug toast is shown and nothing
            // is written.
            if (info == null) {
                ToastUtils.d("not saved")
                return@launch
            }
            // Zero means "leave unchanged" for each of the three values, so this method can never
            // set any of them to 0.
            if (lastLaunchTime != 0L) {
                info.lastLaunchTime = lastLaunchTime
            }
            if (priority != 0) {
                info.priority = priority
            }
            if (usages != 0L) {
                info.usages = usages
            }
            info.run {
                // An empty group name becomes "Default", which puts the row into
                // selectAllInstalledNoGroup results and keeps it out of listHomeItems.
                if (StringUtils.isEmpty(groupName)) {
                    groupName = "Default"
                }
            }
            insertOrReplace(info)
        }
    }

    /**
     * When a row with the same identification exists, none of the incoming fields are copied: the
     * stored row only gets iconVersion raised by one and isUserModified cleared.
     */
    fun upsertInfo(it: LaunchableInfo?) {
        if (it == null) return
        val info = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
            .query()
            .equal(LaunchableInfoEntityInfo.identificationProperty, it.identification, StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
        if (info != null) {
            info.iconVersion++
            info.isUserModified = false
            insertOrReplace(info)
        } else {
            insertOrReplace(it)
        }
    }

    fun updateIconInfo(it: LaunchableInfo?): Long {
        if (it == null) {
            return 0L
        }
        it.run {
            val info = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java)
                .query()
                .equal(LaunchableInfoEntityInfo.identificationProperty, it.identification, StringOrder.CASE_SENSITIVE)
                .build().findFirst()
            // The icon paths, the user-modified flag and the colour are copied onto the stored
            // entry and iconVersion is bumped. The id from put is returned, or 0 for null input.
            return if (info != null) {
                info.iconVersion++
                info.iconPath = it.iconPath
                info.replaceIconPath = it.replaceIconPath
                info.isUserModified = it.isUserModified
                info.colorPrimary = it.colorPrimary
                insertOrReplace(info)
            } else {
                // With no stored match, the incoming object is saved as given and its iconVersion
                // is not raised.
                insertOrReplace(it)
            }
        }
    }

    fun saveOrUpdateAll(list: List<LaunchableInfo>?, onIconCreatedListener: IconCreatedListener?) {
        list ?: return

        // Null input returns before launching; the listener later gets the same list, whose index
        // fields saveIndexed has renumbered.
        GlobalScope.launch(Dispatchers.IO) {
            saveIndexed(list)
            withContext(Dispatchers.Main)
            {
                onIconCreatedListener?.onIconCreated(list)
            }
        }
    }

    /**
     * Runs on the calling thread, unlike saveOrUpdateAll, and calls no listener.
     */
    fun saveIndexedAll(list: List<LaunchableInfo>) {
        saveIndexed(list)
    }

    @JvmStatic
    fun saveOrUpdateAllQuiet(
        list: List<LaunchableInfo>?,
        quiet: Boolean,
        onIconCreatedListener: IconCreatedListener?,
    ) {
        // quiet: save without calling the listener back
        saveOrUpdateAll(list, if (quiet) null else onIconCreatedListener)
    }

    /**
     * Same as saveOrUpdateAllQuiet with quiet set to true.
     */
    fun saveOrUpdateAllSilently(list: List<LaunchableInfo>?) {
        list ?: return
        saveOrUpdateAll(list, null)
    }

    /**
     * Returns the id assigned by put, or -1 when data is null.
     */
    fun insertOrReplace(data: LaunchableInfo?): Long {
        data ?: return -1
        return try {
            PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).put(data)
        } catch (ex: UniqueViolationException) {
            // drop the stored entries with the same identification, then store again
            val list = PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).query()
                .equal(LaunchableInfoEntityInfo.identificationProperty, data.identification, StringOrder.CASE_SENSITIVE)
                .order(LaunchableInfoEntityInfo.indexProperty)
                .build().find()
            // Every stored row with this identification is removed, including one that carries
            // data's own id, before the put is tried again.
            PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).remove(list)
            insertOrReplace(data)
        }
    }

}
