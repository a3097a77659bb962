/*
 * Handles a system pin request for a shortcut or an app widget, then finishes. Shortcut requests
 * are installed by ShortcutInstaller in a coroutine. Any other request is treated as a widget: an
 * id is allocated and bound directly if allowed; if not, the system bind dialog opens and the flow
 * resumes in onActivityResult. onWidgetBound accepts the request with the id, saves a widget
 * record, broadcasts an edit action and finishes. widgetId is saved across recreation because the
 * activity can be recreated while the bind dialog is open.
 */
package com.normevia.withu.shortcuts

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.db.AppWidgetDbManager
import app.receiver.BroadcastRegistrar
import com.evtaza.ui.base.BaseActivity
import com.evtaza.ui.base.launch as launchCoroutine
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ToastUtils
import com.normevia.withu.compat.LauncherAppsCompatVO as PinRequestParser
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import core.common.res.LayoutIds
import core.common.res.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddItemActivity : BaseActivity(), View.OnTouchListener {
    /**
     * Set by handlePinRequest and used as the fallback when the bind result carries no id; it is
     * set to -1 when the user refuses the bind.
     */
    private var widgetId = 0
    private var finishOnPause = false

    private val touchPoint = PointF()

    override fun layoutResID(): Int {
        return LayoutIds.layout_add_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request: LauncherApps.PinItemRequest? = PinRequestParser.getPinItemRequest(intent)
        // An intent without a pin request finishes at once.
        if (request == null) {
            finish()
            return
        }
        if (AppConfig.HAS_SHORTCUTS_API && request.requestType == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            if (AppConfig.HAS_SHORTCUTS_API) {
                launchCoroutine {
                    // The toast appears only when installation succeeds, but the activity finishes
                    // either way.
                    val installed: Boolean = ShortcutInstaller.installShortcut4Intent(intent)

                    withContext(Dispatchers.Main) {
                        if (installed) {
                            ToastUtils.show(StringIds.create_shortcut_success)
                        }
                        finish()
                    }
                }
            }
        } else if (!handlePinRequest(request)) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state key must match the one read in onRestoreInstanceState.
        outState.putInt(
            "state.widget.id",
            widgetId
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // If the key is absent, the current value is kept as the default.
        widgetId = savedInstanceState.getInt(
            "state.widget.id",
            widgetId
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (finishOnPause) {
            finish()
        }
    }

    private fun onWidgetBound(appWidgetId: Int) {
        // The request is read again from the intent, and the activity finishes even when none is
        // found.
        PinRequestParser.getPinItemRequest(intent)?.run {
            accept(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
            // Stored as the home window's picker stores a bound widget (type 60008, status 2);
            // the home then reloads its widgets.
            AppWidgetDbManager.save(AppWidgetProviderInfoWrapper(60008, null, LauncherAppWidgetManager(this@AddItemActivity), getAppWidgetProviderInfo(this@AddItemActivity)!!)
                .apply { this.appWidgetId = appWidgetId; status = 2 })
            // Tells listeners that the home window's widgets changed.
            BroadcastRegistrar.getInstance().apply { setAction("ACTION_HOME_WINDOW_WIDGET_EDITED") }.send()
        }
        finish()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Records the last touch point and returns false, so the touch still reaches the view.
        touchPoint.set(motionEvent.x, motionEvent.y)
        return false
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 1 is the bind dialog started by handlePinRequest.
            1 -> if (resultCode == Activity.RESULT_OK) {
                var appWidgetId = widgetId
                if (data != null) {
                    // The id in the result extra takes precedence over the stored widgetId.
                    appWidgetId = data.getIntExtra("appWidgetId", appWidgetId)
                }

                onWidgetBound(appWidgetId)
            } else {
                widgetId = -1
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object

    /**
     * Returns true in every case, so onCreate keeps the activity open while binding runs.
     */
    private fun handlePinRequest(request: LauncherApps.PinItemRequest): Boolean {
        if (AppConfig.HAS_SHORTCUTS_API) {
            val info = request.getAppWidgetProviderInfo(this)
            widgetId = LauncherAppWidgetHostManager.getInstance().allocateAppWidgetId()
            // When binding is already permitted, the flow finishes at once; otherwise the system
            // asks the user, passing the id and the provider under request code 1.
            if (LauncherAppWidgetHostManager.getInstance().bindWidgetIfAllowed(widgetId, info, null)) {
                onWidgetBound(widgetId)
            } else {
                startActivityForResult(Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info?.provider), 1)
            }
        }
        return true
    }
}
