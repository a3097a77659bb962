package com.normevia.withu.fenlalix.fenlalix.presenter

import android.view.View
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.notification.StatusNotificationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenlaLixPresenter {

    suspend fun setNotificationCardsIfNeed() {
        if (SettingData.isNotificationCardsEnabled()) {
            // Visibility and the refresh run on the main dispatcher because Android views may only
            // be touched on the UI thread. A null fragment turns this into a no-op.
            withContext(Dispatchers.Main) {
                getFragment()?.notificationRecyclerView?.visibility = View.VISIBLE
                refreshFragmentIfNeed()
            }
        } else {
            withContext(Dispatchers.Main) {
                getFragment()?.notificationRecyclerView?.visibility = View.GONE
            }
        }
    }

    suspend fun setNotificationRemoteViesCardsIfNeed() {
        if (SettingData.isNotificationRemoteViewsCardsEnabled()) {
            // Notifications are loaded here only when notification cards are off, and the load
            // finishes before the adapter refresh below.
            if (!SettingData.isNotificationCardsEnabled()) {
                StatusNotificationHolder.loadNotifications()
            }
            withContext(Dispatchers.Main) {
                getFragment()?.remoteViewsRecyclerView?.adapter?.notifyDataSetChanged()
            }
        } else {
            withContext(Dispatchers.Main) {
                getFragment()?.remoteViewsRecyclerView?.visibility = View.GONE
            }
        }
    }
}
