package com.normevia.withu.launcherwidget.widget

import android.app.Activity
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.util.SparseArray
import com.evtaza.app.core.AppMaster
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper

/**
 * The launcher's one AppWidgetHost: allocates, binds, configures and deletes widget ids and makes
 * their host views. While a widget is being added, its wrapper is kept here under its id (the
 * picker's choice under 0) until the bind or configure screen reports back.
 */
class LauncherAppWidgetHostManager private constructor(context: Context) {

    private val context: Context = context.applicationContext
    private val appWidgetHost: AppWidgetHost = LauncherAppWidgetHost(this.context)
    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(this.context)
    private val widgetInfos = SparseArray<AppWidgetProviderInfoWrapper>()

    fun allocateAppWidgetId(): Int = appWidgetHost.allocateAppWidgetId()

    /**
     * Binds without asking the user; false when the launcher may not bind this provider (or none
     * is given), and the system bind screen is needed. A provider of a work profile is bound for
     * that profile.
     */
    fun bindWidgetIfAllowed(appWidgetId: Int, info: AppWidgetProviderInfo?, options: Bundle?): Boolean {
        if (info == null) return false
        val profile = info.profile
        return if (profile == Process.myUserHandle()) {
            appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options)
        } else {
            appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, profile, info.provider, options)
        }
    }

    /**
     * The result comes back to the activity under requestCode.
     */
    fun startConfigureActivity(activity: Activity?, appWidgetId: Int, requestCode: Int) {
        if (activity == null) return
        appWidgetHost.startAppWidgetConfigureActivityForResult(activity, appWidgetId, 0, requestCode, null)
    }

    fun deleteAppWidgetId(appWidgetId: Int) {
        saveWidgetInfo(appWidgetId, null)
        appWidgetHost.deleteAppWidgetId(appWidgetId)
    }

    fun startListening() {
        appWidgetHost.startListening()
    }

    fun stopListening() {
        appWidgetHost.stopListening()
    }

    fun getWidgetInfo(appWidgetId: Int): AppWidgetProviderInfoWrapper? = synchronized(widgetInfos) {
        widgetInfos.get(appWidgetId)
    }

    /**
     * A null wrapper forgets the id.
     */
    fun saveWidgetInfo(appWidgetId: Int, wrapper: AppWidgetProviderInfoWrapper?) {
        synchronized(widgetInfos) {
            if (wrapper == null) widgetInfos.remove(appWidgetId) else widgetInfos.put(appWidgetId, wrapper)
        }
    }

    fun setPendingWidget(appWidgetId: Int, wrapper: AppWidgetProviderInfoWrapper?) = saveWidgetInfo(appWidgetId, wrapper)

    /**
     * A new view for the wrapper's bound id, tagged with the owning package; null when no provider
     * is bound to that id.
     */
    fun getHostView(wrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView? {
        val info = wrapper.info ?: appWidgetManager.getAppWidgetInfo(wrapper.appWidgetId) ?: return null
        val hostView = appWidgetHost.createView(context, wrapper.appWidgetId, info) as LauncherAppWidgetHostView
        hostView.setPackageName(wrapper.packageName)
        return hostView
    }

    private class LauncherAppWidgetHost(context: Context) : AppWidgetHost(context, APPWIDGET_HOST_ID) {
        override fun onCreateView(context: Context, appWidgetId: Int, appWidget: AppWidgetProviderInfo?): AppWidgetHostView {
            return LauncherAppWidgetHostView(context)
        }
    }

    companion object {
        private const val APPWIDGET_HOST_ID = 1024

        val instance: LauncherAppWidgetHostManager by lazy {
            LauncherAppWidgetHostManager(AppMaster.getInstance().context)
        }

        @JvmName("obtainInstance")
        fun getInstance(): LauncherAppWidgetHostManager = instance

        fun getAppWidgetHost(): AppWidgetHost = instance.appWidgetHost
    }
}
