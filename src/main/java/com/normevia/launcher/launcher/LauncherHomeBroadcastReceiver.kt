/*
 * Reacts to launcher broadcasts only while the home fragment is showing, and runs each known
 * action in a coroutine tied to the fragment. Icon refreshes and installs or uninstalls reload the
 * home data. Notification changes recount the badges. A widget edit saves its new bounds and then
 * reloads the widgets.
 */
package com.normevia.launcher.launcher

import android.content.Context
import android.content.Intent
import app.db.AppWidgetDbManager
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.StringUtils
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver
import com.normevia.launcher.launcher.appNotifyChangedIfNeed as recountAppNotify

class LauncherHomeBroadcastReceiver(val fragment: LauncherHomeFragment) : ZhaoBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts that arrive while the fragment is hidden are dropped, not queued for later.
        if (!fragment.isShowing)
            return
        if (context == null || intent == null || StringUtils.isEmpty(intent.action)) {
            return
        }
        when (intent.action) {
            "ACTION_LAUNCHABLES_ICONS_REFRESHED", "ACTION_LAUNCHABLES_INSTALLED_OR_UNINSTALLED" -> {
                CoroutineLauncher.launch(fragment) {
                    fragment.loadHomeData()
                }
            }
            "ACTION_STATUS_NOTIFICATION_CHANGED" -> {
                CoroutineLauncher.launch(fragment) {
                    fragment.recountAppNotify()
                }
            }
            "ACTION_HOME_WINDOW_WIDGET_EDITED" -> {
                CoroutineLauncher.launch(fragment) {
                    // 小部件编辑完成
                    val appWidgetId = intent.extras?.getInt("appWidgetId") ?: -1
                    // A missing extras bundle gives -1, and a missing key gives the Bundle default
                    // of 0, so both end the edit here without touching the database.
                    if (appWidgetId <= 0) return@launch
                    val aspectRatio = intent.extras?.getFloat("aspectRatio") ?: -1f
                    // A missing or non-positive aspect ratio also ends the edit before anything is
                    // stored.
                    if (aspectRatio <= 0) return@launch
                    // Any margin that is absent is stored as zero.
                    val startMargin = intent.extras?.getFloat("startMargin") ?: 0f
                    val endMargin = intent.extras?.getFloat("endMargin") ?: 0f
                    val topMargin = intent.extras?.getFloat("topMargin") ?: 0f
                    val bottomMargin = intent.extras?.getFloat("bottomMargin") ?: 0f
                    AppWidgetDbManager.updateBounds(appWidgetId, aspectRatio, startMargin, endMargin, topMargin, bottomMargin)
                    // Reloading through the presenter after the database write lets the grid show
                    // the new bounds.
                    fragment.presenter.loadWidgets(null)
                }
            }
            else -> {
            }
        }
    }

}
