/*
 * Drives an app widget from picking to placement, and loads widget lists for display. widgetBind
 * allocates an id, stores the wrapper at status 1 and either binds directly or opens the system
 * bind screen. widgetBound then either starts the provider's configure activity at status 3 or
 * finishes at status 2, measuring the preview and calling widgetCreated. widgetConfigured marks
 * status 4 and re-enters widgetBound. Every step looks up the wrapper in
 * LauncherAppWidgetHostManager by appWidgetId, so each caller stores it there first. Wrappers
 * whose type differs from launcherWidgetType are only written back and skipped.
 */
package com.normevia.withu.launcherwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LifecycleCoroutineScope
import com.evtaza.utils.RatioUtils
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 管理组件回调相关
 */
interface LauncherAppWidgetsConverter {
    /**
     * Each flow below acts only on wrappers whose type equals this value; any other wrapper is
     * re-saved to the host manager unchanged and the flow stops.
     */
    val launcherWidgetType: Int

    fun getLauncherAppWidgetHostView(
        wrapper: AppWidgetProviderInfoWrapper
    ): LauncherAppWidgetHostView?

    /**
     * 搜索已保存的，如果为null则获取全部，这里不获取已安装的
     */
    suspend fun findAppWidgetSavedSync(
        launchableInfo: LaunchableInfo?
    ): List<AppWidgetProviderInfoWrapper>
    fun launcherAppWidgetManager(): LauncherAppWidgetManager?
    fun lifecycleCoroutine(): LifecycleCoroutineScope?
    fun loadedWidgets(widgetList: List<AppWidgetProviderInfoWrapper>, type: Int)

    suspend fun saveOrUpdate(wrapper: AppWidgetProviderInfoWrapper)
    suspend fun widgetCreated(wrapper: AppWidgetProviderInfoWrapper)
    /**
     * Runs after a successful bind and again from widgetConfigured; it returns silently when no
     * wrapper is stored under appWidgetId, so callers save the wrapper to the host manager first.
     */
    suspend fun widgetBound(activity: Activity?, appWidgetId: Int) {
        val info =
            LauncherAppWidgetHostManager.getInstance()
                .getWidgetInfo(appWidgetId) ?: return
        if (info.type != launcherWidgetType) {
            LauncherAppWidgetHostManager.getInstance()
                .saveWidgetInfo(info.appWidgetId, info)
            return
        }
        val widgetInfo = info.info
        // A null configure means the provider needs no setup. Status 4 is set only by
        // widgetConfigured; without this check, the re-entry from widgetConfigured would reopen
        // the configure activity forever.
        if (widgetInfo?.configure != null && info.status != 4) {
            //如果小部件需要配置且未配置（权限未给定也可能权限给了，没配置）
            info.status = 3
            // Status 3 is stored both in persistent storage and in the host manager before the
            // activity starts, so a later lookup by appWidgetId sees it.
            saveOrUpdate(info)
            LauncherAppWidgetHostManager.getInstance().saveWidgetInfo(appWidgetId, info)
            // Starting an activity needs the main thread, while this function is reached from IO
            // coroutines.
            withContext(Dispatchers.Main) {
                LauncherAppWidgetHostManager.getInstance().startConfigureActivity(
                    activity,
                    appWidgetId,
                    2003
                )
            }
            return
        }
        //添加小部件
        val launcherWidget = getLauncherAppWidgetHostView(info) ?: return
        info.status = 2
        val manager =
            launcherAppWidgetManager() ?: return
        // Only a BitmapDrawable preview updates aspectRatio, from RatioUtils.ratio(width, height);
        // for example, a 400x200 bitmap passes 400 and 200. Any other drawable or a null preview
        // leaves the previous ratio.
        val drawable = info.loadPreviewImage(manager)
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            info.aspectRatio =
                RatioUtils.ratio(
                    bitmap.width,
                    bitmap.height
                ).toFloat()
        }
        // saveOrUpdate runs before widgetCreated, so the stored record already holds status 2 and
        // the ratio when the created callback runs.
        withContext(Dispatchers.IO) {
            saveOrUpdate(info)
            widgetCreated(info)
        }
    }

    /**
     * Returns at once and does its work on an IO coroutine; with no lifecycle scope it does
     * nothing at all.
     */
    fun widgetConfigured(activity: Activity?, appWidgetId: Int) {
        val launcherCoroutine = lifecycleCoroutine() ?: return
        launcherCoroutine.launch(Dispatchers.IO) {
            val info =
                LauncherAppWidgetHostManager.getInstance()
                    .getWidgetInfo(appWidgetId) ?: return@launch
            if (info.type != launcherWidgetType) {
                LauncherAppWidgetHostManager.getInstance()
                    .saveWidgetInfo(info.appWidgetId, info)
                return@launch
            }
            // Status 4 makes the widgetBound call below skip the configure branch and place the
            // widget.
            info.status = 4
            saveOrUpdate(info)
            LauncherAppWidgetHostManager.getInstance().saveWidgetInfo(appWidgetId, info)
            widgetBound(activity, appWidgetId)
        }
    }
    /**
     * Entry point for placing a widget; the activity must still be alive because it may be needed
     * to start the bind screen.
     */
    fun widgetBind(activity: Activity?, wrapper: AppWidgetProviderInfoWrapper) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        if (wrapper.type != launcherWidgetType) {
            LauncherAppWidgetHostManager.getInstance().saveWidgetInfo(wrapper.appWidgetId, wrapper)
            return
        }
        val coroutine = lifecycleCoroutine() ?: return
        coroutine.launch(Dispatchers.IO) {
            // A fresh id is allocated on every call, so calling this twice for one wrapper
            // overwrites its appWidgetId and stores two records.
            val appWidgetId =
                LauncherAppWidgetHostManager.getInstance().allocateAppWidgetId()
            wrapper.appWidgetId = appWidgetId
            // Saved at status 1 before the bind decision, so a record under the new id exists
            // whichever branch follows.
            wrapper.status = 1
            saveOrUpdate(wrapper)

            //调用方法绑定小部件
            //检查小部件是否可以绑定到指定的appWidgetId。 如果没有为给定appWidgetId设置绑定策略， 该方法将获取默认策略。
            val isAllowedBind =
                LauncherAppWidgetHostManager.getInstance().bindWidgetIfAllowed(
                    appWidgetId, wrapper.info, null
                )
            // When binding is not allowed, the system bind screen is opened with request code
            // 2002, carrying the id, the provider and the profile; the wrapper is stored under
            // that id first so a later lookup by id can find it.
            if (!isAllowedBind) {
                //权限检查未通过，手动启动设置权限activity
                val bindWidgetIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                bindWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                bindWidgetIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                    wrapper.info?.provider
                )
                bindWidgetIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE,
                    wrapper.info?.profile
                )
                LauncherAppWidgetHostManager.getInstance().saveWidgetInfo(appWidgetId, wrapper)
                withContext(Dispatchers.Main) {
                    activity.startActivityForResult(
                        bindWidgetIntent, 2002
                    )
                }
            } else {
                // Must precede widgetBound, which reads the wrapper back from the host manager by
                // appWidgetId.
                LauncherAppWidgetHostManager.getInstance().saveWidgetInfo(appWidgetId, wrapper)
                widgetBound(activity, appWidgetId)
            }
        }
    }

    /**
     * finallyType tells loadedWidgets the source of the list: 0 for saved wrappers and 1 when type
     * 60006 falls back to installed providers.
     */
    fun loadWidgets(launchableInfo: LaunchableInfo?) {
        // For type 60006, a null launchableInfo loads nothing and never calls loadedWidgets.
        if (launchableInfo == null && launcherWidgetType == 60006) {
            return
        }
        val appWidgetManager =
            launcherAppWidgetManager() ?: return
        val launcherCoroutine = lifecycleCoroutine() ?: return
        launcherCoroutine.launch(Dispatchers.IO) {
            var finallyType = 0
            var savedWidgetsList: List<AppWidgetProviderInfoWrapper> =
                findAppWidgetSavedSync(launchableInfo)
            // Other types never fall back to installed providers; each saved wrapper just gets its
            // provider info refreshed from its appWidgetId.
            if (launcherWidgetType != 60006) {
                //非卡片只获取保存的widget
                savedWidgetsList.forEach { wrapper ->
                    wrapper.info = appWidgetManager.getWidgetInfo(wrapper.appWidgetId)
                }
            } else {
                if (savedWidgetsList.isNullOrEmpty()) {
                    //已保存的为空，查询出所有安装的widget
                    finallyType = 1
                    val installedWidgetProviderInfo: List<AppWidgetProviderInfo>? =
                        if (launchableInfo != null) {
                            appWidgetManager.getInstalledProviders(
                                launchableInfo.packageName,
                                launchableInfo.userHandle,
                            )
                        } else {
                            appWidgetManager.getAllInstalledProviders()
                        }
                    // If no providers are installed either, the empty saved list is delivered,
                    // still with finallyType 1.
                    if (!installedWidgetProviderInfo.isNullOrEmpty()) {
                        val tmpWidgets =
                            ArrayList<AppWidgetProviderInfoWrapper>()
                        for (widget in installedWidgetProviderInfo) {
                            tmpWidgets.add(
                                AppWidgetProviderInfoWrapper(
                                    launcherWidgetType,
                                    launchableInfo?.identification,
                                    appWidgetManager,
                                    widget,
                                )
                            )
                        }
                        savedWidgetsList = tmpWidgets
                    }
                } else {
                    //获取组件信息
                    savedWidgetsList.forEach { wrapper ->
                        wrapper.info = appWidgetManager.getWidgetInfo(wrapper.appWidgetId)
                    }
                }
            }
            // loadedWidgets is always called on the main thread, after all manager queries have
            // finished on IO.
            withContext(Dispatchers.Main) {
                loadedWidgets(savedWidgetsList, finallyType)
            }
        }
    }

    /**
     * Ignores saved widgets and lists installed providers only, always delivering type 2; an empty
     * list is still delivered when nothing is installed.
     */
    fun loadWidgetsNoDb(launchableInfo: LaunchableInfo?) {
        if (launchableInfo == null && launcherWidgetType == 60006) {
            return
        }
        val appWidgetManager =
            launcherAppWidgetManager() ?: return
        val launcherCoroutine = lifecycleCoroutine() ?: return
        launcherCoroutine.launch(Dispatchers.IO) {
            //获取所有安装的widget
            val tmpWidgets =
                ArrayList<AppWidgetProviderInfoWrapper>()
            val installedWidgetProviderInfo: List<AppWidgetProviderInfo>? =
                if (launchableInfo != null) {
                    appWidgetManager.getInstalledProviders(
                        launchableInfo.packageName, launchableInfo.userHandle
                    )
                } else {
                    appWidgetManager.getAllInstalledProviders()
                }
            if (!installedWidgetProviderInfo.isNullOrEmpty()) {
                for (widget in installedWidgetProviderInfo) {
                    tmpWidgets.add(
                        AppWidgetProviderInfoWrapper(
                            launcherWidgetType,
                            launchableInfo?.identification,
                            appWidgetManager,
                            widget,
                        )
                    )
                }
            }
            withContext(Dispatchers.Main) {
                loadedWidgets(tmpWidgets, 2)
            }
        }
    }
}
