/*
 * Reads the stored record for one app widget id and fills in the live widget info from the
 * fragment's launcher widget manager. Then, on the main thread, it wraps the widget in a
 * rounded-corner layout for the fragment to bind.
 */
package com.normevia.withu.fenlalix.fenlalix

import com.normevia.withu.app.widget.roundcornerlayout.RoundCornerRelativeLayout
import app.db.AppWidgetDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateLauncherWidgetViewCoroutine(
    private val fragment: FenlaLixFragment,
    private val appWidgetId: Int
) {
    suspend fun addLauncherWidgetView() {
        // An unknown id ends the call quietly, and nothing is added.
        val bean = AppWidgetDbManager.findByAppWidgetId(appWidgetId) ?: return
        bean.setInfo(fragment.launcherAppWidgetManager().getWidgetInfo(bean.appWidgetId))
        withContext(Dispatchers.Main) {
            if (fragment.isDead) return@withContext
            // The layout is built with the activity as its context. If the fragment has no
            // activity, nothing is bound.
            val activity = fragment.activity ?: return@withContext
            val layout = RoundCornerRelativeLayout(activity)
            fragment.bindWidgetToLayout(layout, bean)
        }
    }
}
