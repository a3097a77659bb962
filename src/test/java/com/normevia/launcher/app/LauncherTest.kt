package com.normevia.launcher.app

import android.content.Intent
import com.normevia.launcher.launcher.LauncherActivity
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The launcher-only program: Launcher as the Application, its ActivityRouter's TARGET_MAIN as the first activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Launcher::class)
class LauncherTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun itsMainRouteShowsTheInstalledAppsOnTheGrid() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.notes", "Notes")
        val main = ActivityRouter.getTargets()["TARGET_MAIN"] as Class<LauncherActivity>

        val activity = Robolectric.buildActivity(main, Intent(RuntimeEnvironment.getApplication(), main)).setup().get()

        assertEquals(setOf("c.mail", "a.notes"), HomeStart.gridApps(activity, 2)!!.toSet())
    }
}
