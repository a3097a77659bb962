package com.normevia.assistant.accessbility

import android.content.Intent
import android.os.Looper
import app.launcher.data.LaunchableRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopooScreenReceiverTest {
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
