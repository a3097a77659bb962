package com.normevia.launcher.launcher

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.launcher.data.LauncherPreferences
import com.normevia.soapoo.soapoo.activity.HomeStart
import com.normevia.soapoo.soapoo.activity.SoapooActivity
import com.normevia.withu.notification.NLService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherHomeFragmentTest {
    private fun post(service: NLService, pkg: String, id: Int): StatusBarNotification {
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "chat").setContentTitle("新消息").build()
        val sbn = StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis())
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        return sbn
    }

    /** Each grid app's package and whether its badge shows. */
    private fun badges(activity: SoapooActivity): Map<String?, Boolean> {
        val adapter = activity.homeFragment()!!.launchInfoAdapter!!
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        return adapter.data.withIndex().associate { (i, info) ->
            info?.packageName to (grid.findViewHolderForAdapterPosition(adapter.headerLayoutCount + i)
                ?.itemView?.findViewById<View>(ViewIds.appNotify)?.visibility == View.VISIBLE)
        }
    }

    @Test
    fun postedNotificationsShowGridBadgesAndTheirRemovalClearsThem() {
        LauncherPreferences.getInstance().setShowAppNotify(true)
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("c.chat", "Chat")
        val activity = HomeStart.home()
        HomeStart.gridApps(activity, 2)
        val listener = Robolectric.buildService(NLService::class.java).create()
        val service = listener.get()
        service.onListenerConnected()

        val mails = listOf(post(service, "c.mail", 1), post(service, "c.mail", 2))
        post(service, "c.chat", 3)
        val both = mapOf("c.mail" to true, "c.chat" to true)
        assertEquals(both, HomeStart.waitFor({ badges(activity) }) { it == both })
        mails.forEach { service.cancelNotification(it.key); service.onNotificationRemoved(it) }

        val chatOnly = mapOf("c.mail" to false, "c.chat" to true)
        assertEquals(chatOnly, HomeStart.waitFor({ badges(activity) }) { it == chatOnly })
        listener.destroy()
    }
}
