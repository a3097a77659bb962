/*
 * Keeps the display window view in the fragment's container in step with the visible groups and
 * the tile setting, making every view change on the main thread. The group list is read before the
 * switch to the main thread. A null or empty list drops the fragment's reference, so a later call
 * builds a fresh view. Otherwise the tile setting decides between two actions: creating or
 * re-appending the view with a small top margin, or only detaching it.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.LinearLayout
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.res3.DimenRes
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.ApplicationDisplayWindowView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplicationTileCoroutine(private val fragment: FenlaLixFragment) {
    suspend fun run() {
        val groups = getVisibleGroups()
        // Without any groups the display window is removed and released
        if (groups.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    fragment.containerLayout!!.removeView(fragment.displayWindowView)
                    fragment.displayWindowView = null
                }
            }
            // This return stops an enabled tile setting from re-adding a window that was just
            // released.
            return
        }
        if (SettingData.isTileEnabled()) {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    if (fragment.displayWindowView == null) {
                        fragment.displayWindowView = ApplicationDisplayWindowView(fragment.context!!)
                    } else {
                        // A reused view is detached before addView, since a view that already has
                        // a parent cannot be added again.
                        fragment.containerLayout!!.removeView(fragment.displayWindowView)
                    }
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
                    fragment.containerLayout!!.addView(fragment.displayWindowView, layoutParams)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    fragment.containerLayout!!.removeView(fragment.displayWindowView)
                }
            }
        }
    }
}
