package com.normevia.launcher.setting

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OverlaysWindowNotifySettingsActivityTest {
    @Test
    fun theListShowsARowPerAppAndSearchingNarrowsIt() {
        listOf("Mail", "Maps").forEach { HomeStart.install("c.${it.lowercase()}", it) }
        HomeStart.gridApps(HomeStart.home(), 2)
        val screen = Robolectric.buildActivity(OverlaysWindowNotifySettingsActivity::class.java).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        HomeStart.layOut(list)
        // A row of at least 64dp for each app.
        assertEquals(listOf(true, true), (0 until list.childCount).map { list.getChildAt(it).height >= 64 * screen.resources.displayMetrics.density })

        screen.findViewById<EditText>(R.id.editText1).setText("map")

        assertEquals(listOf("c.maps"), screen.notifyAdapter.items.map { it.packageName })
    }
}
