package com.normevia.withu.notification

import android.app.Notification
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import app.launcher.data.LauncherPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NLServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The holder reloads after its debounce on background threads; polls until the keys settle. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPostedNotificationBadgesItsAppAndItsRemovalClearsTheBadge() {
        LauncherPreferences.getInstance().setShowAppNotify(true)
        val listener = Robolectric.buildService(NLService::class.java).create()
        val service = listener.get()
        service.onListenerConnected()
        assertSame(service, NotificationServiceHolder.getService())
        StatusNotificationHolder.getNotificationKeysByPackage()
        val notification = Notification.Builder(app, "chat").setContentTitle("新消息").build()
        val sbn = StatusBarNotification("c.mail", "c.mail", 7, null, Process.myUid(), 0, notification,
            Process.myUserHandle(), null, System.currentTimeMillis())

        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        waitFor { StatusNotificationHolder.getNotificationKeysByPackage()["c.mail"] == listOf(sbn.key) }
        assertEquals(listOf(sbn.key), StatusNotificationHolder.getNotificationKeysByPackage()["c.mail"])

        service.cancelNotification(sbn.key)
        service.onNotificationRemoved(sbn)
        waitFor { !StatusNotificationHolder.getNotificationKeysByPackage().containsKey("c.mail") }
        assertFalse(StatusNotificationHolder.getNotificationKeysByPackage().containsKey("c.mail"))
        // The reload ends on the main thread: let it end, and unbind the listener, so that no
        // reload outlives this test (its main-thread step would be dropped, leaving it "updating").
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        listener.destroy()
    }
}
