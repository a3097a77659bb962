/*
 * Does the same attach and detach for the remote views status list, driven by its own setting. The
 * list is created and set up only once and detached before it is re-added. It is always attached
 * hidden.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.res3.DimenRes
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FenlaLixFragment.createStatusNotificationRemoteViewsViewIfNeed() {
    if (SettingData.isStatusNotificationRemoteViewsEnabled()) {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            if (context == null || containerLayout == null) return@withContext
            remoteViewsRecyclerView?.apply {
                containerLayout!!.removeView(this)
            } ?: let {
                remoteViewsRecyclerView = RecyclerView(context!!).apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
                // Setup runs only for a newly created list, never for one being reattached.
                setupRemoteViewsList()
            }
            val params = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
            }
            containerLayout!!.addView(remoteViewsRecyclerView, params)
            // Every enabled call sets the list to GONE, even one reattaching a list that was
            // visible, so it stays hidden until its visibility is set again.
            remoteViewsRecyclerView!!.visibility = View.GONE
        }
    } else {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            // The view is kept in its field for reuse by a later enabled call.
            containerLayout?.removeView(remoteViewsRecyclerView)
        }
    }
}
