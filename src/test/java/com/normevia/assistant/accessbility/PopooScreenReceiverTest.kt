package com.normevia.assistant.accessbility

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.launcher.data.LaunchableRepository
import com.evtaza.app.core.AppMaster
import com.evtaza.app.master.AppProvider
import com.normevia.assistant.app.AppConfig
import com.normevia.assistant.app.Popoo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PopooScreenReceiverTest.StartedPopoo::class)
class PopooScreenReceiverTest {
    /** Popoo's own start, with the identity that the flavour's Application gives AppMaster. */
    class StartedPopoo : Popoo(), AppProvider {
        override fun onCreate() {
            AppMaster.getInstance().init(this)
            super.onCreate()
        }

        override fun initialize(application: Application) = AppConfig.getInstance().init(application)
        override fun isDebugMode() = false
        override fun exit() {}
        override fun getVersionName() = "2.9.8"
        override fun getVersionCode() = 2020021901L
        override fun getAppId() = "com.normevia.soapoo"
        override fun getContext(): Context = this
    }

    private fun broadcast(action: String) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun screenOffAndUnlockReachTheScreenReceiverOnceTheAssistantHasStarted() {
        val launchables = LaunchableRepository.getInstance()

        broadcast(Intent.ACTION_SCREEN_OFF)
        assertTrue(launchables.isRefreshing)
        broadcast(Intent.ACTION_SCREEN_ON)
        assertTrue(launchables.isRefreshing)
        broadcast(Intent.ACTION_USER_PRESENT)
        assertFalse(launchables.isRefreshing)
    }
}
