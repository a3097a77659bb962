/*
 * Shows a settings screen for one launcher app widget, whose id comes from the "appWidgetId"
 * intent extra. A missing or non-positive id closes the screen. initWidget loads the widget's
 * stored record on an IO coroutine and sets the title from it on the main thread. The delete
 * action asks for confirmation, then removes the widget's database row, its host id and its card
 * setting. It then flags "needRefreshFenlaLix" and finishes.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import android.widget.TextView

import app.res3.R

import app.db.AppWidgetDbManager
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.intent.IntentBuilder
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenlaLixSettingsLauncherAppWidgetActivity : SimpleActivity() {

    // 入参
    private val appWidgetIdDelegate = Delegates.notNull<Int>()
    /**
     * Backed by a notNull delegate, so reading it before getExtras assigns it throws
     * IllegalStateException.
     */
    private var appWidgetId: Int by appWidgetIdDelegate
    // AppWidget信息
    private var appWidgetInfo: AppWidgetProviderInfoWrapper? = null

    override fun layoutResID(): Int {
        return R.layout.settings_activity_launcher_app_widget
    }

    override fun getExtras() {
        super.getExtras()
        appWidgetId = IntentBuilder.getInstance().of(intent).getInt("appWidgetId")
        if (appWidgetId <= 0) {
            // finish() only schedules closing and does not return, so later setup still runs with
            // this id.
            finish()
        }
    }

    override fun initWidget() {
        super.initWidget()
        // 标题
        CoroutineLauncher.launchOnIO(this) {
            appWidgetInfo = AppWidgetDbManager.findByAppWidgetId(appWidgetId)
            val launcherAppWidgetManager = LauncherAppWidgetManager(this@FenlaLixSettingsLauncherAppWidgetActivity)
            withContext(Dispatchers.Main) {
                val titleView = getView<TextView>(R.id.titleView)
                // If no stored record exists for the id, the generic launcher-widget string is
                // used as the title.
                titleView.text = appWidgetInfo?.loadLabel(launcherAppWidgetManager) ?: ResourceUtils.getString(R.string.launcher_widget)
            }
        }
        // 删除
        val wttvDelete = getView<View>(R.id.wttvDelete)
        wttvDelete.setOnClickListener {
            DialogHelper.showCancelableConfirm(
                this,
                R.string.tips,
                R.string.delete_confirm
            ) {
                CoroutineLauncher.launchOnIO(this) {
                    // The widget's database row, host id and card setting are all removed before
                    // the refresh flag is set and the screen closes.
                    AppWidgetDbManager.deleteById(appWidgetId)
                    LauncherAppWidgetHostManager.getInstance().deleteAppWidgetId(appWidgetId)
                    // 删除配置
                    SettingData.removeCard(appWidgetId)
                    // Written synchronously on the IO coroutine, so the flag is stored before
                    // finish runs.
                    KeepingData.saveDataSync("needRefreshFenlaLix", true)
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
