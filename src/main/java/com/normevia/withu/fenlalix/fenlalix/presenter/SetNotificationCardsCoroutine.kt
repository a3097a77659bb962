/*
 * Decides what the notification list shows. It does nothing when notification cards are off in
 * settings. Without permission or a running listener service, it shows a prompt that requests
 * access; otherwise it shows a loading placeholder for an empty list and loads notifications. View
 * changes run inside withContext(Dispatchers.Main) because views may only be touched on the main
 * thread.
 */
package com.normevia.withu.fenlalix.fenlalix.presenter

import android.view.LayoutInflater
import android.widget.TextView
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.NotificationAccessUtils as NotificationPermissionHelper
import com.normevia.withu.notification.NotificationServiceHolder as NotificationListenerManager
import com.ui.res.R
import com.normevia.withu.fenlalix.fenlalix.FenlaLixFragment
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.notification.StatusNotificationAdapter
import com.normevia.withu.notification.StatusNotificationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 说明: 作用于 setNotificationCards 的协程, 处理通知权限与空态切换.
internal class SetNotificationCardsCoroutine(private val fragment: FenlaLixFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!SettingData.Companion.isNotificationCardsEnabled()) {
            return
        }
        val hasPermission = NotificationPermissionHelper.getInstance().hasPermission(fragment.getContext())
        // Permission alone is not enough: a null service also leads to the prompt branch.
        if (!hasPermission || NotificationListenerManager.getService() == null) {
            if (hasPermission) {
                // 说明: 已授权但通知服务不可用时, 尝试重绑监听服务.
                NotificationListenerManager.start(AppMaster.getInstance().getContext())
            }
            withContext(Dispatchers.Main) {
                // 说明: 回到主线程展示空态提示与跳转按钮.
                val adapter = fragment.getNotificationRecyclerView()?.getAdapter() as StatusNotificationAdapter?
                if (adapter != null) {
                    // Inflated with the list as parent for layout params but not attached; the
                    // adapter takes it as its empty view.
                    val emptyView =
                        LayoutInflater.from(AppMaster.getInstance().getContext()).inflate(R.layout.emptyview_one_text, fragment.getNotificationRecyclerView(), false)
                    (emptyView as TextView).setText(R.string.emtpyview_notification_desc)
                    adapter.setEmptyView(emptyView)
                    // Clears the data so the empty view is what remains shown.
                    adapter.setNewData(null)
                    // One tap restarts the listener and opens the permission request, which covers
                    // either missing condition.
                    emptyView.setOnClickListener {
                        NotificationListenerManager.start(AppMaster.getInstance().getContext())
                        NotificationPermissionHelper.getInstance().requestPermission(fragment.context)
                    }
                }
            }
            // Returns so that notifications are not loaded while access is missing.
            return
        }
        withContext(Dispatchers.Main) {
            val adapter = fragment.getNotificationRecyclerView()?.getAdapter() as StatusNotificationAdapter?
            if (adapter != null) {
                // The placeholder only replaces an empty list; items already shown stay visible
                // during a reload.
                if (adapter.getData().isEmpty()) {
                    val emptyView =
                        LayoutInflater.from(AppMaster.getInstance().getContext()).inflate(R.layout.emptyview_one_text, fragment.getNotificationRecyclerView(), false)
                    (emptyView as TextView).setText(R.string.emtpyview_notification_loading)
                    adapter.setEmptyView(emptyView)
                    adapter.setNewData(null)
                    emptyView.setOnClickListener {
                        NotificationListenerManager.start(AppMaster.getInstance().getContext())
                    }
                }
                // Called whenever the adapter exists, even if items are already shown; it is
                // skipped when the adapter is null.
                StatusNotificationHolder.loadNotifications()
            }
        }
    }
}
