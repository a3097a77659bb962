/*
 * Adds or removes the group view in the fragment's container depending on the group setting, doing
 * all view changes on the main thread. When the setting is on, the view is created once, kept on
 * the fragment and re-added at the end of the container with a small top margin. When it is off,
 * the view is only detached, so the same instance is reused the next time the setting is on.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.LinearLayout
import app.res3.DimenRes
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.group.ApplicationGroupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplicationGroupCoroutine(private val fragment: FenlaLixFragment) {
    suspend fun run() {
        if (SettingData.isGroupEnabled()) {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    if (fragment.groupView == null) {
                        fragment.groupView = ApplicationGroupView(fragment.context!!)
                    } else {
                        // The view is detached first because Android rejects adding a view that
                        // still has a parent, and re-adding it moves it to the end of the
                        // container.
                        fragment.containerLayout!!.removeView(fragment.groupView)
                    }
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
                    fragment.containerLayout!!.addView(fragment.groupView, layoutParams)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                if (!fragment.isDead()) {
                    if (fragment.context == null || fragment.containerLayout == null) {
                        return@withContext
                    }
                    fragment.containerLayout!!.removeView(fragment.groupView)
                }
            }
        }
    }
}
