package com.normevia.launcher.launcher

import android.app.Notification
import android.content.ComponentName
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.common.ViewIds
import com.normevia.launcher.setting.DesktopSettingsActivity
import com.normevia.launcher.ui.ManageAppNotifyActivity
import com.normevia.soapoo.R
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
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class LauncherHomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun post(service: NLService, pkg: String, id: Int): StatusBarNotification {
        val notification = Notification.Builder(app, "chat").setContentTitle("新消息").build()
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

    /**
     * The user grants notification access (the platform binds the listener), turns on the desktop
     * settings' badge switch, opens the badge list from its info icon and switches on [names].
     */
    private fun turnOnBadgesFor(vararg names: String): ServiceController<NLService> {
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NLService::class.java).flattenToString())
        val listener = Robolectric.buildService(NLService::class.java).create()
        listener.get().onListenerConnected()
        val desktop = Robolectric.buildActivity(DesktopSettingsActivity::class.java).setup().get()
        val badgeRow = desktop.findViewById<View>(ViewIds.wsbtvShowAppStatusNotification)
        badgeRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        badgeRow.findViewById<View>(R.id.ivTips).performClick()

        val listScreen = Robolectric.buildActivity(ManageAppNotifyActivity::class.java, shadowOf(desktop).nextStartedActivity).setup()
        val list = listScreen.get().findViewById<RecyclerView>(ViewIds.appsContainer)
        for (name in names) {
            // The search narrows the list to the app; its row's switch is tapped.
            listScreen.get().findViewById<EditText>(ViewIds.editText1).setText(name)
            HomeStart.layOut(list)
            HomeStart.tap(list, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(ViewIds.switchButton))
        }
        listScreen.pause().stop().destroy()
        return listener
    }

    @Test
    fun postedNotificationsBadgeTheAppsSwitchedOnInTheListAndTheirRemovalClearsThem() {
        listOf("c.mail", "c.chat", "c.news").forEach { HomeStart.install(it) }
        val activity = HomeStart.home()
        HomeStart.gridApps(activity, 3)
        val listener = turnOnBadgesFor("c.mail", "c.chat")
        val service = listener.get()

        val mails = listOf(post(service, "c.mail", 1), post(service, "c.mail", 2))
        post(service, "c.chat", 3)
        post(service, "c.news", 4)
        val switchedOn = mapOf("c.mail" to true, "c.chat" to true, "c.news" to false)
        assertEquals(switchedOn, HomeStart.waitFor({ badges(activity) }) { it == switchedOn })
        mails.forEach { service.cancelNotification(it.key); service.onNotificationRemoved(it) }

        val chatOnly = mapOf("c.mail" to false, "c.chat" to true, "c.news" to false)
        assertEquals(chatOnly, HomeStart.waitFor({ badges(activity) }) { it == chatOnly })
        listener.destroy()
    }

    @Test
    fun theHomeIsRecreatedWithItsAppsOnTheGrid() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.notes", "Notes")
        val activity = HomeStart.home()
        HomeStart.gridApps(activity, 2)
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        HomeStart.waitFor({ grid.childCount }) { (it ?: 0) >= 2 }

        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as SoapooActivity
        assertEquals(setOf("c.mail", "a.notes"), HomeStart.gridApps(again, 2)!!.toSet())
    }
}
