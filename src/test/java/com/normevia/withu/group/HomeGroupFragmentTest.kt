package com.normevia.withu.group

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.res3.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.normevia.soapoo.R
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's own layout with its panel containers, as the home activity holds the dock. */
class DockHostActivity : SimpleActivity() {
    override fun layoutResID(): Int = LayoutRes.activity_launcher_lite
}

@RunWith(RobolectricTestRunner::class)
class HomeGroupFragmentTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun app(pkg: String, group: String) = LaunchableInfo().apply {
        name = pkg
        packageName = pkg
        launchClassName = "$pkg.Main"
        identification = "$pkg/.Main"
        groupName = group
    }

    @Test
    fun theDockShowsTheStoredGroupsAndATappedGroupShowsItsApps() {
        GroupInfoStoreKt.saveGroups(mutableListOf(GroupInfo("Work"), GroupInfo("Games")))
        LauncherInfoManager.saveIndexed(listOf(app("c.mail", "Work"), app("a.notes", "Work")))
        LauncherInfoManager.saveIndexed(listOf(app("g.chess", "Games")))
        val host = Robolectric.buildActivity(DockHostActivity::class.java).setup().get()
        val dock = HomeGroupFragment.newInstance(0)
        host.supportFragmentManager.beginTransaction().add(R.id.replace1, dock).commitNow()

        val row = dock.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (row.adapter?.itemCount ?: 0) == 2 && row.childCount == 2 }
        assertEquals(2, row.childCount)

        row.getChildAt(0).performClick()
        val group = host.supportFragmentManager.findFragmentById(R.id.replace2) as LauncherGroupFragment
        val apps = group.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (apps.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }
        assertEquals(listOf("c.mail", "a.notes"),
            (apps.adapter as BaseQuickAdapter<*, *>).data.map { (it as LaunchableInfo).packageName })
    }
}
