/*
 * Keeps an in-memory picture of the device's status-bar notifications: a full list of ongoing
 * notifications from packages named in a bundled JSON config, a little list of at most five recent
 * non-ongoing ones, and a per-package key index. A full rebuild reads active notifications from
 * NotificationServiceHolder's service. Broadcasts about a single change or removal patch one entry
 * in place, and fall back to a debounced rebuild when no entry matches. Weakly held listeners are
 * told about list replacements and index-level changes on the main dispatcher. The two lists and
 * the key map are shared, unguarded state, mutated from IO, Default and the calling coroutine's
 * dispatcher.
 */
package com.normevia.withu.notification

import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import app.receiver.BroadcastRegistrar
import app.fenlalix.model.FenlaLixNotification
import app.launcher.data.LauncherPreferences as ResourceConfig
import com.google.gson.reflect.TypeToken
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.AssetUtils
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.NotificationAccessUtils as NotificationListenerUtils
import com.evtaza.utils.SerializeUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.withu.app.ui.BasicFragment
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.withu.notification.model.StatusNotificationItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object StatusNotificationHolder {
    /**
     * Pending debounced statusNotificationChanged work; each new change cancels it so only the
     * last one in a 500 ms window runs.
     */
    private var changedJob: Job? = null

    /**
     * Pending delayed rebuild started by loadNotifications; replaced on each call so bursts
     * collapse into one doUpdateNotificationData.
     */
    private var loadJob: Job? = null
    /**
     * Keys of non-ongoing notifications, grouped by package in insertion order. Cleared and
     * rebuilt on each full reload, and trimmed when an entry is removed from either list.
     */
    private val keysByPackage: MutableMap<String, ArrayList<String>> = LinkedHashMap()

    /**
     * Ongoing notifications from the configured packages that yield a content or big view, stored
     * in FULL display mode.
     */
    private val fullNotifications: MutableList<StatusNotificationItem> = mutableListOf()

    /**
     * Up to five non-ongoing notifications posted within the last hour, in the item type's sort
     * order, stored in LITTLE display mode.
     */
    private val littleNotifications: MutableList<StatusNotificationItem> = mutableListOf()

    /**
     * Set for the length of one rebuild so overlapping doUpdateNotificationData calls return at
     * once instead of rebuilding in parallel.
     */
    @Volatile
    private var isUpdating = false
    private val broadcastReceiver = object: ZhaoBroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent?) {
            super.onReceive(context, intent)
            if (intent?.action == null || StringUtils.isEmpty(intent.action)) {
                return
            }
            when (intent.action) {
                "CARDS_FLOW_STATUS_NOTIFICATION_CHANGED" -> {
                    // A change broadcast without a notification extra triggers a full, delayed
                    // rebuild rather than an in-place patch.
                    if (!intent.hasExtra("StatusBarNotification")) {
                        loadNotifications()
                        return
                    }
                    // The parcelable is read off the main thread, then handed to the 500 ms
                    // debounce.
                    GlobalScope.launch(Dispatchers.IO){
                        val statusBarNotification = intent.getParcelableExtra<StatusBarNotification?>(
                            "StatusBarNotification")
                        statusBarNotification?.let { statusNotificationChanged(it) }
                    }

                }
                "CARDS_FLOW_STATUS_NOTIFICATION_REMOVED" -> {
                    // Removal needs the notification to find its entry, so a removal broadcast
                    // without one is dropped.
                    if (!intent.hasExtra("StatusBarNotification")) {
                        return
                    }
                    GlobalScope.launch(Dispatchers.IO){
                        val statusBarNotification =
                            intent.getParcelableExtra<StatusBarNotification?>(
                                "StatusBarNotification"
                            )
                        statusBarNotification?.let { statusNotificationRemoved(it) }
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Runs on first access of the object, so the receiver is live only after something touches
     * StatusNotificationHolder.
     */
    init{
        BroadcastRegistrar.register(broadcastReceiver, "CARDS_FLOW_STATUS_NOTIFICATION_CHANGED", "CARDS_FLOW_STATUS_NOTIFICATION_REMOVED")
    }

    /**
     * Index is the position in littleNotifications (shown) or fullNotifications (hidden); delta is
     * true for a removal and false for an in-place replacement.
     */
    interface StatusNotificationChangedListener {
        fun onNotificationShown(index: Int, delta: Boolean)
        fun onFullNotificationsChanged(newList: List<StatusNotificationItem>)
        fun onNotificationHidden(index: Int, delta: Boolean)
        fun onLittleNotificationsChanged(newList: List<StatusNotificationItem>)
    }

    /**
     * Weak references let fragments be collected without removeListener; cleared entries are
     * skipped during notification but stay in the list.
     */
    private val listeners: MutableList<WeakReference<StatusNotificationChangedListener>> = mutableListOf()

    private fun notifyShowingListeners(index: Int, delta: Boolean){
        for (weakReference in listeners) {
            val listener = weakReference.get()
            // Listeners that are not BasicFragment are always called; a BasicFragment is called
            // only while isShowing is not false.
            if (listener == null || (listener as? BasicFragment)?.isShowing == false) {
                continue
            }
            listener.onNotificationShown(index, delta)
        }
    }

    private fun notifyHiddenListeners(index: Int, delta: Boolean){
        for (weakReference in listeners) {
            val listener = weakReference.get()
            if (listener == null || (listener as? BasicFragment)?.isShowing == false) {
                continue
            }
            listener.onNotificationHidden(index, delta)
        }
    }
    /**
     * Work goes ahead if the app-notify preference is on or at least one listener is still
     * reachable.
     */
    private fun shouldProcessNotifications(): Boolean {
        val showing = ResourceConfig.getInstance().isShowAppNotify
        if (showing) {
            return true
        }
        // any live listener counts, whether its fragment is showing or not
        for (weakReference in listeners) {
            val listener = weakReference.get()
            if (listener == null) {
                continue
            }
            (listener as? BasicFragment)?.isShowing
            return true
        }
        return false
    }

    /**
     * Passes the live lists themselves, so listeners see later in-place edits made by the patch
     * methods.
     */
    private fun notifyListenersOfData() {
        for (weakReference in listeners) {
            val listener = weakReference.get()
            if (listener == null || (listener as? BasicFragment)?.isShowing == false) {
                continue
            }
            listener.onFullNotificationsChanged(fullNotifications)
            listener.onLittleNotificationsChanged(littleNotifications)
        }
    }

    /**
     * Returns the internal map itself, so callers see later clears and removals and could modify
     * it.
     */
    fun getNotificationKeysByPackage(): Map<String, ArrayList<String>> = keysByPackage

    /**
     * Replaces a matching entry in place at the same index, so list positions held by listeners
     * stay valid. A notification with no matching key (a new one) schedules a full reload instead.
     * Replacements in fullNotifications are reported through notifyHiddenListeners with delta false.
     */
    suspend fun statusNotificationChangedDo(becareBarNotification: StatusBarNotification) {
        if (!shouldProcessNotifications()) {
            return
        }
        // Both lists are scanned and edited on Default; listener callbacks hop to Main for each
        // hit.
        withContext(Dispatchers.Default){
            var delta_index = -1
            var i = 0
            // Built only to compute the key used to match existing entries; its TINY mode is never
            // stored.
            val emptyItem = StatusNotificationItem(becareBarNotification, StatusNotificationItem.DisplayMode.TINY)

            var keyIterator = littleNotifications.iterator()
            while (keyIterator.hasNext()) {
                val statusNotificationItem = keyIterator.next()
                if (statusNotificationItem.key == emptyItem.key) {
                    delta_index = i
                    keyIterator.remove()
                    break
                }
                i++
            }
            // Remove-then-insert at the same index keeps the list length and the positions of
            // other entries unchanged.
            if (delta_index >= 0) {
                littleNotifications.add(
                    delta_index, StatusNotificationItem(
                        becareBarNotification,
                        StatusNotificationItem.DisplayMode.LITTLE
                    ))
                val finalDeltaIndex = delta_index
                withContext(Dispatchers.Main){
                    notifyShowingListeners(finalDeltaIndex, false)
                }
            }
            // Recorded before delta_index is reused, so the fallback below can tell whether either
            // list matched.
            val inLittle = delta_index >= 0
            delta_index = -1
            i = 0
            keyIterator = fullNotifications.iterator()
            while (keyIterator.hasNext()) {
                val next = keyIterator.next()
                if (next.key == emptyItem.key) {
                    delta_index = i
                    keyIterator.remove()
                    break
                }
                i++
            }
            if (delta_index >= 0) {
                fullNotifications.add(
                    delta_index, StatusNotificationItem(
                        becareBarNotification,
                        StatusNotificationItem.DisplayMode.FULL
                    ))
                val finalDeltaIndex = delta_index
                withContext(Dispatchers.Main){
                    notifyHiddenListeners(finalDeltaIndex, false)
                }
            }
            // A key found in neither list is treated as a notification not yet captured, so the
            // whole picture is rebuilt.
            if (!inLittle && delta_index < 0) {
                loadNotifications()
            }

        }
    }

    /**
     * Rebuilds all three structures from the active notifications, then broadcasts and notifies
     * listeners on Main. Returns without changes when processing is off, a rebuild is already
     * running, or the service gives no notifications.
     */
    suspend fun doUpdateNotificationData() {
        Logger.d("doUpdateNotificationData")
        if (!shouldProcessNotifications()) {
            return
        }
        withContext(Dispatchers.IO) {
            // The whole rebuild must finish in 5 s; on timeout the cancellation still passes
            // through the finally below, so isUpdating is cleared.
            withTimeout(5000L) {
                Logger.d("doUpdateNotificationData updatingNotification:$isUpdating")
                if (isUpdating) {
                    return@withTimeout
                }
                isUpdating = true
                try {
                    openNotificationListenerServiceIfNeed()
                    // The JSON is a list of FenlaLixNotification; only packageName is used, to
                    // decide which ongoing notifications go into the full list.
                    val stringData: String? = AssetUtils.readText("config_fenlalix_status_notification.json")
                    val json = SerializeUtils.getInstance()
                    json.setJson(stringData)
                    val newItems = json.fromJson<MutableList<FenlaLixNotification>?>(
                        object : TypeToken<MutableList<FenlaLixNotification>?>() {}.type)
                    // A missing or unparsable config leaves packageList empty, so no full items
                    // are built but the little list is still rebuilt.
                    val packageList = ArrayList<String>()
                    newItems?.forEach {
                        packageList.add(it.packageName)
                    }
                    var activeNotifications: Array<StatusBarNotification>? = null
                    val fullItems: MutableList<StatusNotificationItem> = arrayListOf()
                    try {
                        Logger.i("get get get activeNotifications")
                        val service = NotificationServiceHolder.getService()
                        activeNotifications = service?.activeNotifications
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                    // After a SecurityException, the lists keep their old contents and no listener
                    // is notified.
                    if (activeNotifications == null) {
                        isUpdating = false
                        return@withTimeout
                    }
                    val items = ArrayList<StatusNotificationItem>()
                    val now = ContextUtils.currentTimeMillis()
                    val list = activeNotifications.toMutableList()
                    val iterator = list.iterator()
                    val fullItem = mutableSetOf<StatusNotificationItem>()
                    // Cleared before the loop so the map reflects only the notifications active in
                    // this pass.
                    keysByPackage.clear()
                    var item: StatusNotificationItem
                    while (iterator.hasNext()) {
                        val activeNotification = iterator.next()
                        // Full items are chosen before the filter below, so an item here can still
                        // be dropped from list afterwards; fullItem is an insertion-ordered set,
                        // so equal items collapse.
                        if (packageList.contains(activeNotification.packageName) && activeNotification.isOngoing) {
                            val mode = StatusNotificationItem.DisplayMode.FULL
                            var cr = StatusNotificationItem.FACTORY.createContentView(
                                AppMaster.getInstance().context,
                                activeNotification.notification
                            )
                            // The big view is tried only when no content view can be built; with
                            // neither, the notification is left out of the full list.
                            if (cr == null) {
                                cr = StatusNotificationItem.FACTORY.createBigView(
                                    AppMaster.getInstance().context,
                                    activeNotification.notification
                                )
                            }
                            if (cr != null) {
                                item = StatusNotificationItem(activeNotification, mode)
                               fullItem.add(item)
                            }
                        }
                        // 0x200: group summary
                        if ((activeNotification.groupKey != null && activeNotification.notification.flags and 0x200 != 0) || (activeNotification.packageName != null && activeNotification.packageName == "com.miui.notification")) {
                            // Dropped from list, so it can never be matched when the little items
                            // are rebuilt from list.
                            iterator.remove()
                        } else {
                            // Ongoing notifications never enter keysByPackage or the little list;
                            // those whose title or text contains the fixed phrase are also removed
                            // from list.
                            if (activeNotification.isOngoing) {
                                val extras = activeNotification.notification.extras
                                val title = extras.getCharSequence("android.title")
                                val content = extras.getCharSequence("android.text")
                                if ((title != null && title.contains("正在运行")) || (content != null && content.contains(
                                        "正在运行"
                                    ))
                                ) {
                                    iterator.remove()
                                }
                            } else {
                                // Every non-ongoing notification that survives the filters is
                                // indexed by package, even one too old for the little list.
                                val keyList = keysByPackage[activeNotification.packageName]
                                    ?: arrayListOf<String>()
                                keyList.add(activeNotification.key)
                                keysByPackage[activeNotification.packageName] = keyList
                                // Recent means posted at most an hour ago: with now - postTime =
                                // 3,000,000 ms it is kept; with 4,000,000 ms it is indexed but not
                                // shown.
                                if (now - activeNotification.postTime <= 3600000) {
                                    item =
                                        StatusNotificationItem(activeNotification,
                                            StatusNotificationItem.DisplayMode.TINY
                                        )
                                    items.add(item)
                                }
                            }
                        }
                    }

                    fullNotifications.clear()
                    fullNotifications.addAll(fullItem)
                    // Ordering comes from the item type's own comparison; the first five after
                    // sorting are kept.
                    items.sort()
                    val sub: MutableList<StatusNotificationItem> = ArrayList()
                    // For example, 7 recent items give the first 5, and 3 give all 3.
                    if (items.size >= 5) {
                        sub.addAll(items.subList(0, 5))
                    } else {
                        sub.addAll(items)
                    }

                    val newLittleItems: MutableList<StatusNotificationItem> = arrayListOf()
                    // Each kept entry is rebuilt in LITTLE mode from the matching notification in
                    // list, looked up by key.
                    for (entry in sub) {
                        val iterator5 = list.iterator()

                        while (iterator5.hasNext()) {
                            val sbn = iterator5.next()
                            if (entry.key == sbn.key) {
                                newLittleItems.add(
                                    StatusNotificationItem(
                                        sbn,
                                        StatusNotificationItem.DisplayMode.LITTLE
                                    )
                                )
                            }
                        }
                    }

                    items.clear()
                    list.clear()
                    sub.clear()
                    // The temporary collections are emptied once littleNotifications holds the new
                    // entries; fullItems only briefly holds them.
                    fullItems.addAll(newLittleItems)
                    littleNotifications.clear()
                    littleNotifications.addAll(newLittleItems)
                    fullItems.clear()
                    newLittleItems.clear()
                    // The changed-action broadcast goes out only when the preference is on, but
                    // listeners are told in either case.
                    withContext(Dispatchers.Main) {
                        Logger.d("doUpdateNotificationData Main")
                        if (ResourceConfig.getInstance().isShowAppNotify) {
                            val registrar = BroadcastRegistrar.getInstance()
                            registrar.addAction("ACTION_STATUS_NOTIFICATION_CHANGED")
                            registrar.send()
                        }
                        notifyListenersOfData()
                    }

                } finally {
                    // Clears the guard on every exit path, including the timeout and a thrown
                    // exception.
                    isUpdating = false
                }
            }
        }
    }

    /**
     * Starts the listener service through NotificationServiceHolder only when notification access
     * is enabled and no service instance exists yet.
     */
    suspend fun openNotificationListenerServiceIfNeed() {
        withContext(Dispatchers.IO) {
            val permissionChecker = NotificationListenerUtils.getInstance()
            val isEnabled =
                permissionChecker.isEnabled(AppMaster.getInstance().context)
            if (!isEnabled || NotificationServiceHolder.getService() == null) {
                if (isEnabled) {
                    NotificationServiceHolder.start(AppMaster.getInstance().context)
                }
            }
        }
    }

    /**
     * Without a running service a rebuild could not read notifications, so the request is dropped
     * rather than queued.
     */
    fun loadNotifications() {
        if (NotificationServiceHolder.getService() == null) {
            return
        }
        // runBlocking only wraps the cancel-and-launch, so it returns quickly; the rebuild itself
        // runs later on GlobalScope.
        runBlocking {
            Logger.d("doUpdateNotificationData loadNotifications")
            loadJob?.run {
                if (isActive) cancel()
            }
            // The 2 s delay debounces: calls arriving within that window cancel the earlier job,
            // so only the last one rebuilds.
            loadJob = GlobalScope.launch {
                delay(2000L)
                doUpdateNotificationData()
            }
        }
    }

    /**
     * Removes the notification from whichever lists hold it and reports the old index with delta
     * true. Runs on the caller's dispatcher, hopping to Main only for callbacks. A notification
     * found in neither list triggers a full rebuild.
     */
    suspend fun statusNotificationRemoved(cornBarNotification: StatusBarNotification) {
        if (!shouldProcessNotifications()) {
            return
        }
        var delta_index = -1
        val wrapper = StatusNotificationItem(cornBarNotification, StatusNotificationItem.DisplayMode.TINY)
        var keyIterator: MutableIterator<StatusNotificationItem> = littleNotifications.iterator()
        var i = 0
        while (keyIterator.hasNext()) {
            val statusNotificationItem = keyIterator.next()
            // Matching uses the item type's equals against a TINY wrapper, unlike the key
            // comparison used for changes.
            if (statusNotificationItem == wrapper) {
                delta_index = i
                keyIterator.remove()
                break
            }
            i++
        }

        var fullNotification = false
        if (delta_index >= 0) {
            // Also drops the key from the package index so getNotificationKeysByPackage stops
            // reporting it.
            keysByPackage[cornBarNotification.packageName]?.remove(cornBarNotification.key)
            withContext(Dispatchers.Main){
                notifyShowingListeners(delta_index,  true)
            }
            fullNotification = true
        }
        var delta_index2 = -1
        var i2 = 0
        var cornerNotificationWrapper: StatusNotificationItem? = null
        keyIterator = fullNotifications.iterator()
        while (keyIterator.hasNext()) {
            val notificationWrapper2 = keyIterator.next()
            if (notificationWrapper2 == wrapper) {
                delta_index2 = i2
                cornerNotificationWrapper =
                    notificationWrapper2
                keyIterator.remove()
                break
            }
            i2++
        }
        var removed = false
        if (delta_index2 >= 0) {
            // The package and key come from the stored item that matched, not the incoming
            // notification.
            cornerNotificationWrapper?.run {
                keysByPackage[packageName]?.remove(key)
            }
            withContext(Dispatchers.Main){
                if (ResourceConfig.getInstance().isShowAppNotify) {
                    val registrar = BroadcastRegistrar.getInstance()
                    registrar.addAction("ACTION_STATUS_NOTIFICATION_CHANGED")
                    registrar.send()
                }
                notifyHiddenListeners(delta_index2, true)
            }
            removed = true
        }
        // fullNotification is set when the little list matched and removed when the full list
        // matched; only when neither was set is a rebuild scheduled.
        if (!fullNotification && !removed) {
            loadNotifications()
        }
    }

    /**
     * Each call cancels the previous pending job and waits 500 ms, so rapid updates to
     * notifications collapse into one statusNotificationChangedDo.
     */
    fun statusNotificationChanged(statusBarNotification: StatusBarNotification) {
        runBlocking {
            changedJob?.cancel()
            changedJob = GlobalScope.launch {
                delay(500L)
                statusNotificationChangedDo(statusBarNotification)
            }
        }
    }

    fun addListener(listener: StatusNotificationChangedListener) {
        // Adding the same listener twice stores two references, so it would be called twice per
        // event.
        listeners.add(WeakReference<StatusNotificationChangedListener>(listener))
    }

    /**
     * Removes only the first reference that still points to this listener; cleared references are
     * not pruned here.
     */
    fun removeListener(listener: StatusNotificationChangedListener) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove()
                return
            }
        }
    }

}
