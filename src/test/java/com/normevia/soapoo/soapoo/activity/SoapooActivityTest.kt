package com.normevia.soapoo.soapoo.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.withu.search.AppsByAlphabetFragment
import com.normevia.withu.search.LaunchableAlphabetAdapter
import androidx.viewpager.widget.ViewPager
import app.common.ViewIds
import com.normevia.launcher.launcher.LauncherHomeFragment
import com.normevia.soapoo.app.Soapoo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen as Android starts it: the real Soapoo, then the activity HOME resolves to. */
@RunWith(RobolectricTestRunner::class)
class SoapooActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun pager(activity: SoapooActivity) = activity.findViewById<ViewPager>(ViewIds.viewPager)

    @Test
    fun homeStartsTheHomeScreenOnTheGridWithTheFirstLoadsHomeApps() {
        HomeStart.install("c.mail")
        HomeStart.install("a.notes")
        HomeStart.install("b.clock")

        val activity = HomeStart.home()

        assertTrue(app is Soapoo)
        assertEquals(1, pager(activity).currentItem)
        assertTrue(activity.homeFragment() is LauncherHomeFragment)
        assertEquals(setOf("c.mail", "a.notes", "b.clock"), HomeStart.gridApps(activity, 3)!!.toSet())
    }

    @Test
    fun anAppInstalledAfterTheStartIsListedInTheAToZPanelAfterThePackageBroadcast() {
        HomeStart.install("c.mail")
        val activity = HomeStart.home()
        assertEquals(listOf("c.mail"), HomeStart.gridApps(activity, 1))

        HomeStart.install("d.maps")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:d.maps")))
        HomeStart.waitFor({ LauncherInfoManager.count() }) { it == 2L }
        // The panel opens from a touch on the grid's right edge.
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, grid.width - 1f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentById(ViewIds.replace2) as AppsByAlphabetFragment

        val listed = HomeStart.waitFor({
            (panel.view?.findViewById<RecyclerView>(ViewIds.recycler)?.adapter as LaunchableAlphabetAdapter?)
                ?.data?.map { it.packageName }
        }) { it?.contains("d.maps") == true }
        assertEquals(setOf("c.mail", "d.maps"), listed!!.toSet())
    }

    @Test
    fun theHomeKeyClosesAnOpenPanelAndGoesBackToTheGrid() {
        HomeStart.install("c.mail")
        val activity = HomeStart.home()
        HomeStart.gridApps(activity, 1)
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        val headers = activity.homeFragment()!!.launchInfoAdapter!!.headerLayoutCount
        grid.findViewHolderForAdapterPosition(headers)!!.itemView.performLongClick()
        pager(activity).currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.quickAppFragment() != null)

        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        // The panel closes with its animation, after its bitmaps are let go on the IO dispatcher.
        assertNull(HomeStart.waitFor({ activity.quickAppFragment() }) { it == null })
        assertEquals(1, pager(activity).currentItem)
    }
}
