/*
 * Attaches the recently viewed status notification list to the fragment's container when that
 * setting is on, and detaches it when it is off. Both branches switch to the main thread and stop
 * early if isDead is set. The RecyclerView is created and set up only when its field is null. A
 * view that already exists is removed and then added again, so it ends up as the last child.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.res3.DimenRes
import app.res3.DrawableRes2
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FenlaLixFragment.createStatusNotificationRecentlyViewIfNeed() {
    if (SettingData.isStatusNotificationRecentlyEnabled()) {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            if (context == null || containerLayout == null) return@withContext
            // addView fails if the child still has a parent, so an existing list is detached
            // first; only a null field leads to creation and setupNotificationList.
            notificationRecyclerView?.apply {
                containerLayout!!.removeView(this)
            } ?: let {
                notificationRecyclerView = RecyclerView(context!!).apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    minimumHeight = DimenUtils.dp2px(60)
                    setBackgroundResource(DrawableRes2.bg_round_corner_ripple_trans_1)
                }
                setupNotificationList()
            }
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the list takes the full width and its
            // height comes from its content.
            val params = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = ResourceUtils.getDimension(DimenRes.divider_height_group_little).toInt()
            }
            containerLayout!!.addView(notificationRecyclerView, params)
        }
    } else {
        withContext(Dispatchers.Main) {
            if (isDead) {
                return@withContext
            }
            // The field is not cleared, so a later enabled call reattaches the same list without
            // setting it up again.
            containerLayout?.removeView(notificationRecyclerView)
        }
    }
}
