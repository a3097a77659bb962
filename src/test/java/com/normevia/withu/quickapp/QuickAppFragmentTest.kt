package com.normevia.withu.quickapp

import android.app.Notification
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.notification.model.StatusNotificationItem.DisplayMode
import com.normevia.withu.notification.model.StatusNotificationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickAppFragmentTest {
    @Test
    fun showsTheNameOfTheAppItWasOpenedFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mail = LaunchableInfo().apply { name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main" }
        val panel = QuickAppFragment.newInstance(mail)

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()

        assertEquals("Mail", panel.requireView().findViewById<TextView>(R.id.tvAppName).text.toString())
    }

    @Test
    fun closesWhileItShowsANotification() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mail = LaunchableInfo().apply { name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main" }
        val panel = QuickAppFragment.newInstance(mail)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel, "quick").addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        val notification = Notification.Builder(activity, "chat").setContentTitle("新消息").build()
        val sbn = StatusBarNotification("c.mail", "c.mail", 7, null, Process.myUid(), 0, notification,
            Process.myUserHandle(), null, System.currentTimeMillis())
        panel.showNotifications(mutableListOf(StatusNotificationItem(sbn, DisplayMode.LITTLE)))
        val root = panel.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        panel.callFinishDirectly()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("quick") != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNull(activity.supportFragmentManager.findFragmentByTag("quick"))
    }
}
