package com.normevia.soapoo.soapoo.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.withu.search.AppsByAlphabetFragment
import com.normevia.withu.search.LaunchableAlphabetAdapter
import androidx.viewpager.widget.ViewPager
import app.common.ViewIds
import com.normevia.launcher.launcher.LauncherHomeFragment
import com.normevia.soapoo.app.Soapoo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The home screen as Android starts it: the real Soapoo, then the activity HOME resolves to. */
@RunWith(RobolectricTestRunner::class)
class SoapooActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val user: UserHandle = Process.myUserHandle()

    /** Installs a package with one launcher activity, the way the platform lists it to a launcher. */
    @Suppress("UNCHECKED_CAST")
    private fun install(pkg: String) {
        val appInfo = ApplicationInfo().apply { packageName = pkg }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo }
        val internalClass = Class.forName("android.content.pm.LauncherActivityInfoInternal") as Class<Any>
        val internal = ReflectionHelpers.callConstructor(
            internalClass,
            ClassParameter.from(ActivityInfo::class.java, activity),
            ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo") as Class<Any>, null),
            ClassParameter.from(UserHandle::class.java, user),
        )
        val info = ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, app),
            ClassParameter.from(internalClass, internal),
        )
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(user, info)
    }

    private fun startHome(): SoapooActivity {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        home.setClassName(resolved.packageName, resolved.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(resolved.name) as Class<SoapooActivity>
        return Robolectric.buildActivity(cls, home).setup().get()
    }

    private fun pager(activity: SoapooActivity) = activity.findViewById<ViewPager>(ViewIds.viewPager)

    /** Runs the main looper (100 ms a turn) until [shown] holds; the loads run off the main thread. */
    private fun <T> waitFor(shown: () -> T?, done: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 20_000
        var value = shown()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            value = shown()
        }
        return value
    }

    /** The packages the app grid shows, once it shows [count] of them. */
    private fun gridApps(activity: SoapooActivity, count: Int) = waitFor({
        activity.homeFragment()?.launchInfoAdapter?.data?.mapNotNull { it?.packageName }
    }) { (it?.size ?: 0) >= count }

    @Test
    fun homeStartsTheHomeScreenOnTheGridWithTheFirstLoadsHomeApps() {
        install("c.mail")
        install("a.notes")
        install("b.clock")

        val activity = startHome()

        assertTrue(app is Soapoo)
        assertEquals(1, pager(activity).currentItem)
        assertTrue(activity.homeFragment() is LauncherHomeFragment)
        assertEquals(setOf("c.mail", "a.notes", "b.clock"), gridApps(activity, 3)!!.toSet())
    }

    @Test
    fun anAppInstalledAfterTheStartIsListedInTheAToZPanelAfterThePackageBroadcast() {
        install("c.mail")
        val activity = startHome()
        assertEquals(listOf("c.mail"), gridApps(activity, 1))

        install("d.maps")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:d.maps")))
        waitFor({ LauncherInfoManager.count() }) { it == 2L }
        // The panel opens from a touch on the grid's right edge.
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, grid.width - 1f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentById(ViewIds.replace2) as AppsByAlphabetFragment

        val listed = waitFor({
            (panel.view?.findViewById<RecyclerView>(ViewIds.recycler)?.adapter as LaunchableAlphabetAdapter?)
                ?.data?.map { it.packageName }
        }) { it?.contains("d.maps") == true }
        assertEquals(setOf("c.mail", "d.maps"), listed!!.toSet())
    }

    @Test
    fun theHomeKeyClosesAnOpenPanelAndGoesBackToTheGrid() {
        install("c.mail")
        val activity = startHome()
        gridApps(activity, 1)
        val grid = activity.findViewById<RecyclerView>(ViewIds.appsContainer)
        val headers = activity.homeFragment()!!.launchInfoAdapter!!.headerLayoutCount
        grid.findViewHolderForAdapterPosition(headers)!!.itemView.performLongClick()
        pager(activity).currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.quickAppFragment() != null)

        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        // The panel closes with its animation, after its bitmaps are let go on the IO dispatcher.
        assertNull(waitFor({ activity.quickAppFragment() }) { it == null })
        assertEquals(1, pager(activity).currentItem)
    }
}
