package com.normevia.launcher.setting

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageSilenceActivityTest {
    @Test
    fun switchingARowOnMarksTheAppSilentAndBackStoresIt() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.gridApps(HomeStart.home(), 1)
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        HomeStart.layOut(list)

        // The row has at least its 64dp, and a tap where its switch is drawn switches it.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.height >= 64 * screen.resources.displayMetrics.density)
        HomeStart.tap(list, row.findViewById<SwitchCompat>(R.id.switchButton))
        screen.onBackPressed()

        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listByKey("c.mail").singleOrNull()?.launchableType != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(2, LauncherInfoManager.listByKey("c.mail").single().launchableType)
    }

    @Test
    fun aRowPickedUpByALongPressAndMovedDownTakesItsNewPlace() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.notes", "Notes")
        HomeStart.gridApps(HomeStart.home(), 2)
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        HomeStart.layOut(list)
        val before = screen.adapter.items.map { it.packageName }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView

        HomeStart.drag(list, first, second)

        assertEquals(before.reversed(), screen.adapter.items.map { it.packageName })
    }
}
