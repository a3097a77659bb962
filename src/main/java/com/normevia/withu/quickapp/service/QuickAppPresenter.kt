/*
 * Presenter for a quick-app panel tied to one LaunchableInfo: it loads shortcuts, status-bar
 * notifications and saved app widgets on the IO dispatcher and hands results to the view on the
 * main dispatcher. Widget loading runs through the LauncherAppWidgetsConverter default methods,
 * with this class supplying the database calls, host views and the loadedWidgets callback. A
 * listener registered with StatusNotificationHolder refreshes the notification list while the
 * fragment is showing. One of the load methods must set launchableInfo before widgetCreated runs,
 * because it reloads with that value.
 */
package com.normevia.withu.quickapp.service

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.db.AppWidgetDbManager
import com.normevia.withu.notification.NotificationServiceHolder
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ListUtils
import com.normevia.withu.R
import com.normevia.withu.app.mvpbase.MVPBasePresenter
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcherwidget.LauncherAppWidgetsConverter
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import com.normevia.withu.notification.StatusNotificationAdapter
import com.normevia.withu.notification.StatusNotificationHolder
import com.normevia.withu.notification.model.StatusNotificationItem
import com.normevia.withu.notification.model.StatusNotificationItem.DisplayMode
import com.normevia.withu.quickapp.QuickAppFragment
import com.normevia.withu.quickapp.contract.QuickAppView
import com.normevia.withu.shortcuts.ShortcutInstaller
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickAppPresenter : MVPBasePresenter<QuickAppView>(), com.normevia.withu.quickapp.contract.QuickAppPresenter, LauncherAppWidgetsConverter {
    /**
     * Host views keyed by appWidgetId; weak references let a view be collected once nothing else
     * holds it, after which getLauncherAppWidgetHostView builds a new one.
     */
    private val widgetViews: SparseArray<WeakReference<LauncherAppWidgetHostView>> = SparseArray()

    /**
     * Set only by the load methods; reading it earlier, as widgetCreated does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launchableInfo: LaunchableInfo
    /**
     * Assigned only inside launcherAppWidgetManager(), which re-reads it from the view on every
     * call.
     */
    lateinit var launcherAppWidgetManager: LauncherAppWidgetManager

    /**
     * Null when no view is attached; an attached view of another type throws ClassCastException
     * here.
     */
    private val quickAppFragment: QuickAppFragment?
        get() = view as QuickAppFragment?

    /**
     * 在后台处理已绑定的widget
     */
    fun widgetBound(appWidgetId: Int) {
        // If lifecycleCoroutine() returns null, the bind work is skipped without error.
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            widgetBound(getActivity(), appWidgetId)
        }
    }

    /**
     * 加载快捷方式
     */
    fun loadShortcuts(launchInfo: LaunchableInfo?) {
        // A null argument returns early and leaves the previous launchableInfo in place.
        if (null == launchInfo) return
        launchableInfo = launchInfo
        lifecycleCoroutine()?.launch(Dispatchers.IO) {
            val raw = ShortcutInstaller.queryShortcuts(launchInfo)
            // The query result is copied into a new ArrayList before it is handed to the main
            // thread.
            val list = ArrayList(raw)
            withContext(Dispatchers.Main) {
                view?.showShortcuts(list)
            }
        }
    }

    /**
     * 添加widget
     */
    fun addWidget(appWidgetProviderInfoWrapper: AppWidgetProviderInfoWrapper) {
        widgetBind(getActivity(), appWidgetProviderInfoWrapper)
    }

    /**
     * 只通过appid配置widget
     */
    fun addWidgetById(appWidgetId: Int) {
        widgetConfigured(getActivity(), appWidgetId)
    }

    /**
     * 加载通知数据
     */
    fun loadStatusNotifications(launchInfo: LaunchableInfo?) {
        if (null == launchInfo) return
        launchableInfo = launchInfo
        // Keys are grouped by package name, so only this app's notifications are fetched.
        val notificationKeys = StatusNotificationHolder.getNotificationKeysByPackage()[launchInfo.packageName]
        // With no keys, the view gets null right away on the calling thread and no coroutine
        // starts.
        if (null == notificationKeys || notificationKeys.isEmpty()) {
            view?.showNotifications(null)
        } else {
            lifecycleCoroutine()?.launch(Dispatchers.IO) {
                val array = notificationKeys.toTypedArray()
                // A SecurityException yields null, so the view then receives an empty list rather
                // than null.
                val statusBarNotifications = try {
                    NotificationServiceHolder.getService()?.getActiveNotifications(array)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    null
                }
                val items = ArrayList<StatusNotificationItem>()
                statusBarNotifications?.forEach {
                    items.add(StatusNotificationItem(it, DisplayMode.LITTLE))
                }
                // Reverses the service's order, so [a, b, c] is shown as [c, b, a].
                items.reverse()
                withContext(Dispatchers.Main) {
                    view?.showNotifications(items)
                }
            }
        }
    }

    override suspend fun findAppWidgetSavedSync(launchInfo: LaunchableInfo?): List<AppWidgetProviderInfoWrapper> {
        // A null launchInfo gives an empty list without touching the database.
        if (null == launchInfo) return ArrayList()
        return AppWidgetDbManager.findByLaunchable(launchInfo)
    }

    override fun getLauncherAppWidgetHostView(appWidgetWrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView? {
        val appWidgetId = appWidgetWrapper.appWidgetId
        // Null both when no entry exists and when the weak reference has been cleared.
        var hostView: LauncherAppWidgetHostView? = widgetViews.get(appWidgetId)?.get()
        if (null == hostView) {
            hostView = LauncherAppWidgetHostManager.getInstance().getHostView(appWidgetWrapper)
            // Falls back to a bare host view built on the application context, so this method
            // never returns null.
            if (null == hostView) {
                val context = AppMaster.getInstance().context
                hostView = LauncherAppWidgetHostView(context)
                hostView.setPackageName(appWidgetWrapper.packageName)
            }
            // Replaces any cleared reference for this id.
            widgetViews.put(appWidgetId, WeakReference<LauncherAppWidgetHostView>(hostView))
        }
        return hostView
    }

    override val launcherWidgetType: Int get() {
        return 60006
    }

    /**
     * Removes the same listener instance that registerNotificationListener adds, so the two calls
     * must be paired.
     */
    fun unregisterNotificationListener() {
        StatusNotificationHolder.removeListener(notificationListener)
    }

    fun registerNotificationListener() {
        StatusNotificationHolder.addListener(notificationListener)
    }

    private val notificationListener = object : StatusNotificationHolder.StatusNotificationChangedListener {
        override fun onLittleNotificationsChanged(recently: List<StatusNotificationItem>) {
            val fragment = quickAppFragment
            // Updates are ignored while the fragment is detached or not showing.
            if (null == fragment || !fragment.isShowing) return
            val notificationView = quickAppFragment?.getView<RecyclerView>(R.id.rvStatusNotification) as RecyclerView?
            val adapter: StatusNotificationAdapter? = notificationView?.adapter as StatusNotificationAdapter?
            if (null != adapter) {
                // An empty list only sets the empty view; the adapter's data is left as it is.
                if (ListUtils.isEmpty(recently)) {
                    val contextInflate = LayoutInflater.from(AppMaster.getInstance().context)
                    val emptyView = contextInflate.inflate(R.layout.emptyview_one_text, notificationView, false) as TextView
                    emptyView.setText(R.string.emtpyview_notification_none_desc)
                    adapter.setEmptyView(emptyView)
                } else {
                    // The first non-empty delivery becomes the adapter's data; after that a change
                    // only calls notifyDataSetChanged on the adapter's current data.
                    if (adapter.data.isEmpty()) {
                        adapter.setNewData(recently as List<StatusNotificationItem>?)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        override fun onFullNotificationsChanged(remotes: List<StatusNotificationItem>) {}

        override fun onNotificationShown(index: Int, isAdd: Boolean) {
            val fragment: QuickAppFragment = quickAppFragment ?: return
            // Same showing check as above before the adapter is touched.
            if (!fragment.isShowing) return
            val notificationView = quickAppFragment?.getView<RecyclerView>(R.id.rvStatusNotification) as RecyclerView?
            val adapter: StatusNotificationAdapter? = notificationView?.adapter as StatusNotificationAdapter?
            if (null != adapter) {
                if (isAdd) {
                    adapter.notifyItemRemoved(index)
                } else {
                    adapter.notifyItemChanged(index)
                }
            }
        }

        override fun onNotificationHidden(index: Int, isAdd: Boolean) {}
    }

    override fun launcherAppWidgetManager(): LauncherAppWidgetManager {
        // Throws NullPointerException if no view is attached.
        launcherAppWidgetManager = view!!.launcherAppWidgetManager()
        return launcherAppWidgetManager
    }

    override fun loadWidgets(launchInfo: LaunchableInfo?) {
        if (null == launchInfo) return
        // Stored first so that widgetCreated can reload the same app later.
        launchableInfo = launchInfo
        super<LauncherAppWidgetsConverter>.loadWidgets(launchInfo)
    }

    override fun loadWidgetsNoDb(launchInfo: LaunchableInfo?) {
        // Unlike loadWidgets, this leaves launchableInfo unchanged and does not check for null.
        super<LauncherAppWidgetsConverter>.loadWidgetsNoDb(launchInfo)
    }

    override fun loadedWidgets(list: List<AppWidgetProviderInfoWrapper>, ignoredCount: Int) {
        // Results arriving after the view has detached are dropped.
        view?.showWidgetsIfNeed(list, ignoredCount)
    }

    override suspend fun saveOrUpdate(wrapper: AppWidgetProviderInfoWrapper) {
        AppWidgetDbManager.saveOrUpdate(wrapper)
    }

    override suspend fun widgetBound(activity: Activity?, appWidgetId: Int) {
        // Runs the converter's default bind handling; the public widgetBound above calls this on
        // the IO dispatcher.
        super<LauncherAppWidgetsConverter>.widgetBound(activity, appWidgetId)
    }

    override suspend fun widgetCreated(wrapper: AppWidgetProviderInfoWrapper) {
        // After any widget is created, the whole list is reloaded for the current launchableInfo
        // rather than the single wrapper being added.
        loadWidgets(launchableInfo)
    }
}
