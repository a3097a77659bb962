/*
 * Runs the launcher home screen's presenter. It loads the app list on a background dispatcher,
 * persists and reloads widgets through AppWidgetDbManager, and hands widget host views to the
 * view. When no stored app list exists, a first-run full load runs between showing and dismissing
 * a loading dialog on the main thread. Every call on the view goes through a null check, since the
 * view may be gone when async work finishes.
 */
package com.normevia.launcher.launcher.presenter

import android.app.Activity
import android.util.SparseArray
import app.db.AppWidgetDbManager
import app.db.LauncherInfoManager
import com.evtaza.app.core.AppMaster
import com.normevia.launcher.launcher.contract.LauncherHomeContract
import com.normevia.withu.app.mvpbase.MVPBasePresenter
import com.normevia.withu.launcher.LaunchableLoader
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcherwidget.LauncherAppWidgetsConverter
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class LauncherHomePresenter : MVPBasePresenter<LauncherHomeContract.View>(),
        LauncherHomeContract.Presenter , LauncherAppWidgetsConverter {

    /**
     * Caches host views by widget id; a cleared weak reference just makes
     * getLauncherAppWidgetHostView rebuild the view.
     */
    private val mViews = SparseArray<WeakReference<LauncherAppWidgetHostView?>>()


    override suspend fun widgetBound(activity: Activity?, appWidgetId: Int) {
        return super<LauncherAppWidgetsConverter>.widgetBound(activity, appWidgetId)
    }

    override suspend fun widgetCreated(wrapper: AppWidgetProviderInfoWrapper) {
        // Any created widget triggers a full reload with null instead of adding only this wrapper.
        loadWidgets(null)
    }

    override suspend fun saveOrUpdate(wrapper: AppWidgetProviderInfoWrapper) {
        AppWidgetDbManager.saveOrUpdate(wrapper)
    }

    /**
     * The info argument is ignored; every saved widget is returned.
     */
    override suspend fun findAppWidgetSavedSync(info: LaunchableInfo?): List<AppWidgetProviderInfoWrapper> {
        return AppWidgetDbManager.findAll()
    }

    override fun loadedWidgets(list: List<AppWidgetProviderInfoWrapper>, type: Int){
        if(view != null){
            view!!.showWidgetsIfNeed(list, type)
        }
    }


    override fun getLauncherAppWidgetHostView(appWidgetWrapper: AppWidgetProviderInfoWrapper): LauncherAppWidgetHostView?{
        val appWidgetId = appWidgetWrapper.getAppWidgetId()
        // Lookup order is the cached view, then the host manager's view, then a fresh view
        // carrying only the package name. Whichever is found gets cached.
        var view = mViews[appWidgetId]?.get()
        if(view == null){
            view = LauncherAppWidgetHostManager.instance.getHostView(appWidgetWrapper)
            if(view == null){
                view = LauncherAppWidgetHostView(AppMaster.getInstance().context)
                view.setPackageName(appWidgetWrapper.packageName)
            }
            mViews.put(appWidgetId, WeakReference(view))
        }
        return view
    }

    override val launcherWidgetType = 60008

    override fun launcherAppWidgetManager() = view?.launcherAppWidgetManager()

    override fun loadApps() {
        // Nothing loads if lifecycleCoroutine() returns null.
        lifecycleCoroutine()?.launch(Dispatchers.Default) {
            val list = LauncherInfoManager.listSorted()
            if(list.size > 0){
                //数据可能不准确，因为有些好应用已经卸载掉了，所以这里以真实存在的应用为主
                LaunchableLoader.replaceLaunchables(list)
                view?.loadHomeData()
            }else{
                // Dialog calls switch to Main because they touch UI, while the full app load
                // between them stays on Default.
                withContext(Dispatchers.Main){view?.showLoadingDialog()}
                withContext(Dispatchers.Default){
                    LaunchableLoader.loadAllAppsWhenFirstRunSync()
                    view?.loadHomeData()
                }
                withContext(Dispatchers.Main){view?.dismissLoadingDialog()}
            }
            // Both steps run after either branch, so they see the replaced or freshly loaded list.
            LaunchableLoader.whenNewAppsInstalledOrUnInstalledSync()
            LaunchableLoader.assignDefaultGroup()
        }

    }
}
