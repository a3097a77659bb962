package com.normevia.withu.launcher

import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncheManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mail = ComponentName("c.mail", "c.mail.Main")

    private fun launcherIntent() = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(mail)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Test
    fun launchingAnAppStartsItsComponent() {
        assertTrue(LauncheManager.launchIntent(app, null, launcherIntent(), false))

        assertEquals(mail, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun anAppThatIsGoneIsNotCountedAsLaunched() {
        shadowOf(app).checkActivities(true)

        assertFalse(LauncheManager.launchIntent(app, null, launcherIntent(), false))
    }
}
