/*
 * Keeps an in-memory list of launchable app entries in step with the apps installed across all
 * user profiles and with the launcher database, and publishes that list to LaunchableRepository.
 * The first-run loader builds the list from the installed apps alone. The reconcile path merges
 * stored entries with the installed apps, deletes entries that are gone and appends new ones. The
 * asynchronous wrapper runs the reconcile on the IO dispatcher, refreshes group icons and
 * broadcasts edit-end. Most public methods are synchronized on this object, so loads, saves and
 * reconciles run one at a time.
 */
package com.normevia.withu.launcher

import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.StringUtils
import com.normevia.withu.compat.PackageInfoProvider
import com.normevia.withu.compat.UserManagerCompat
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import app.receiver.BroadcastRegistrar
import app.launcher.data.LaunchableRepository
import app.db.LauncherInfoManager
import app.db.PersistentStore
import app.db.GroupInfoStoreKt.countGroups
import app.db.GroupInfoStoreKt.findGroupByName
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.launcher.pinyin.PinyinUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LaunchableLoader {

    /**
     * Working list that the load and reconcile methods fill, that saveLaunchables writes out, and
     * that is handed to the repository after each rebuild.
     */
    private var launchables: MutableList<LaunchableInfo> = ArrayList()

    @Synchronized
    fun loadGroupLaunchables(info: GroupInfo): List<LaunchableInfo> {
        return LauncherInfoManager.listByGroup(info.groupName)
    }

    /**
     * Moves home items whose group is not among the visible groups into "Default". Their indices
     * continue from the current group count: with countGroups() returning 3 and two such items,
     * they get indices 3 and 4. The whole list is saved, including unchanged items.
     */
    @Synchronized
    fun assignDefaultGroup() {
        val list = LauncherInfoManager.listHomeItems()
        val loaded = getVisibleGroups()

        val groups = ArrayList<String>()
        var start = countGroups()
        for (group in loaded) {
            groups.add(group.groupName)
        }
        for (info in list) {
            if (!groups.contains(info.groupName)) {
                info.groupName = "Default"
                info.index = ConvertUtils.toInt(start++)
            }
        }
        LauncherInfoManager.saveAll(list)
    }

    /**
     * The lock only covers launching the coroutine. The work runs later on IO and takes the lock
     * again inside the synchronous reconcile.
     */
    @Synchronized
    fun whenNewAppsInstalledOrUnInstalled(packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Read before reconciling, so these entries keep the group names they had before any
            // deletion, and their groups' icons can be refreshed afterwards.
            val unFoundLaunchables = LauncherInfoManager.listByKey(packageName)
            whenNewAppsInstalledOrUnInstalledSync()
            unFoundLaunchables.forEach { info ->
                val groupName = info.groupName
                val group = findGroupByName(groupName)
                LaunchableResourceHolder.refreshGroupIconSync(group)
            }
            // Sets a kept flag for a pending group data change before sending the edit-end
            // broadcast.
            KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
            val action = BroadcastRegistrar.getInstance()
            action.setAction("ACTION_LAUNCHER_GROUP_EDIT_END")
            action.send()
        }

    }

    /**
     * replace the launchables kept in memory and share them.
     */
    fun replaceLaunchables(list: List<LaunchableInfo>?) {
        // The list is cleared even for null, so a null argument leaves memory empty and nothing is
        // shared.
        this.launchables.clear()
        if (list == null) return
        this.launchables.addAll(list)
        LaunchableRepository.getInstance().setSharedLaunchables(this.launchables)
    }

    /**
     * save launchables to database
     */
    @Synchronized
    fun saveLaunchables() {
        // Saves a snapshot copy rather than the live list.
        val list = ArrayList<LaunchableInfo>()
        list.addAll(this.launchables)
        LauncherInfoManager.saveIndexedAll(list)
    }

    @Synchronized
    fun loadAllAppsWhenFirstRunSync() {
        val um = UserManagerCompat.getInstance()
        val provider = PackageInfoProvider.create(AppMaster.getInstance().appContext)
        val profiles = um.getUsers()
        // Starts from an empty list; entries from each profile are appended in profile order, and
        // profiles that return no apps add nothing.
        this.launchables.clear()

        val packageLoaded = CopyOnWriteArrayList<String?>()
        for (userHandle in profiles) {
            packageLoaded.clear()
            val loaded = provider.loadApps(null, userHandle)
            for (info in loaded) {
                if (!packageLoaded.contains(info.packageName)) {
                    info.priority = 99
                }
            }
            if (loaded.isEmpty()) continue
            this.launchables.addAll(loaded)
        }

        // the first 20 apps are put on the home group
        var index = 0
        // return@forEach only skips the current item, so the loop still visits every entry. For 25
        // apps, the first 20 become "home" and the other 5 keep their group.
        this.launchables.forEach {
            if (index >= 20) {
                return@forEach
            }
            it.groupName = "home"
            index++
        }
        // Saved before icons are reset and before the list is shared.
        saveLaunchables()

        LaunchableResourceHolder.resetAllAppIconsSync(true)

        LaunchableRepository.getInstance().setSharedLaunchables(this.launchables)
    }

    @Synchronized
    fun whenNewAppsInstalledOrUnInstalledSync() {
        // With an empty database there is nothing to reconcile; first-run loading fills it
        // instead.
        if (LauncherInfoManager.count() <= 0) return
        val launchableInfos = LauncherInfoManager.listSorted()
        replaceLaunchables(launchableInfos)
        // A snapshot of the stored entries in sorted order; the merge below walks this copy.
        val oldLaunchables = ArrayList(this.launchables)

        val um = UserManagerCompat.getInstance()
        val packageUtils = PackageInfoProvider.create(AppMaster.getInstance().appContext)
        val profiles = um.getUsers()

        val apps = CopyOnWriteArrayList<LaunchableInfo>()
        val packageLoaded = CopyOnWriteArrayList<String?>()
        for (userHandle in profiles) {
            packageLoaded.clear()
            val loaded = packageUtils.loadApps(null, userHandle)
            for (info in loaded) {
                if (!packageLoaded.contains(info.packageName)) {
                    info.priority = 99
                }
            }
            if (loaded.isEmpty()) continue
            apps.addAll(loaded)
        }

        val appByPackageName: MutableMap<String, LaunchableInfo> = LinkedHashMap()
        // Both maps are keyed by identification, and entries with an empty identification are
        // dropped. Matched keys are later removed from this map, so only newly installed apps
        // remain in it.
        val appByIdentification: MutableMap<String, LaunchableInfo> = ConcurrentHashMap(appByPackageName.size)
        for (info in apps) {
            if (!StringUtils.isEmpty(info.identification)) {
                appByPackageName[info.identification] = info
                appByIdentification[info.identification] = info
            }
        }

        val list = CopyOnWriteArrayList<LaunchableInfo>()
        val others = ArrayList<LaunchableInfo>()
        var index = 0
        oldLaunchables.forEach {
            // A stored entry still found among the installed apps is refreshed from the installed
            // data and renumbered from 1 in its old order. Any other entry goes to others for
            // deletion.
            if (ListUtils.contains(apps, it)) {
                val packageInfo = appByPackageName[it.identification]
                index++
                it.activityInfo = packageInfo?.activityInfo
                it.resolveInfo = packageInfo?.resolveInfo
                it.launchClassName = packageInfo?.launchClassName
                it.packageName = packageInfo?.packageName
                it.index = index
                it.name = packageInfo?.name
                it.pinyin = packageInfo?.pinyin
                it.alphabet4Pinyin = packageInfo?.alphabet4Pinyin
                // Falls back to 0 when no installed entry has this identification.
                it.icon = packageInfo?.icon ?: 0
                list.add(it)
                appByIdentification.remove(it.identification)
            } else {
                others.add(it)
            }
        }

        // New apps are numbered after the kept ones: 3 kept entries take 1 to 3, and two new apps
        // take 4 and 5. This map is a ConcurrentHashMap, so new apps are numbered in hash order,
        // not install order.
        for ((_, value) in appByIdentification) {
            value.index = ++index
            value.pinyin = PinyinUtils.toPinyin(value.name)
            value.alphabet4Pinyin = PinyinUtils.toAlphabet(value.name)
            list.add(value)
        }
        // Entries that are no longer found are removed and stay out of memory.
        PersistentStore.getBoxStore().boxFor(LaunchableInfo::class.java).remove(others)

        // Only new apps are cached here, and an app's icon is processed only when its icon file
        // exists.
        for ((_, value) in appByIdentification) {
            LaunchableResourceHolder.cacheLaunchableInfo(value)
            val iconPath = value.iconPath
            if (FileUtils.isFileExists(iconPath)) {
                LaunchableResourceHolder.processAppIconSync(value, iconPath)
            }
        }
        appByIdentification.clear()
        apps.clear()

        // The in-memory list is replaced and shared before being saved, then listeners are
        // notified.
        this.launchables.clear()
        this.launchables.addAll(list)
        LaunchableRepository.getInstance().setSharedLaunchables(this.launchables)
        saveLaunchables()

        val action = BroadcastRegistrar.getInstance()
        action.setAction("ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED")
        action.send()
    }

}
