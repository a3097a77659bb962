package com.normevia.launcher.app

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.normevia.launcher.launcher.LauncherActivity
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun itsMainRouteShowsTheInstalledAppsOnTheGridWithNoGroupPanelOverThem() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.notes", "Notes")
        val main = ActivityRouter.getTargets()["TARGET_MAIN"] as Class<LauncherActivity>

        val activity = Robolectric.buildActivity(main, Intent(RuntimeEnvironment.getApplication(), main)).setup().get()

        assertEquals(setOf("c.mail", "a.notes"), HomeStart.gridApps(activity, 2)!!.toSet())
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        val cells = HomeStart.waitFor({ (0 until grid.childCount).map { grid.getChildAt(it) } }) { (it?.size ?: 0) >= 2 }!!
        // The group panel (replace1) draws its blurred background over the screen it takes.
        val panel = Rect()
        val panelShown = activity.supportFragmentManager.findFragmentById(ViewIds.replace1)!!.requireView()
            .findViewById<View>(ViewIds.ivBgRecyclerview).getGlobalVisibleRect(panel)
        for (cell in cells) {
            val shown = Rect()
            cell.getGlobalVisibleRect(shown)
            assertFalse("cell $shown under the group panel $panel", panelShown && Rect.intersects(shown, panel))
        }
    }
}
