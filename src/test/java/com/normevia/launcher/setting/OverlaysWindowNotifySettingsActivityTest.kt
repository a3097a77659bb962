package com.normevia.launcher.setting

import android.widget.EditText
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
    fun searchingNarrowsTheList() {
        listOf("Mail", "Maps").forEach { HomeStart.install("c.${it.lowercase()}", it) }
        HomeStart.gridApps(HomeStart.home(), 2)
        val screen = Robolectric.buildActivity(OverlaysWindowNotifySettingsActivity::class.java).setup().get()

        screen.findViewById<EditText>(R.id.editText1).setText("map")

        assertEquals(listOf("c.maps"), screen.notifyAdapter.items.map { it.packageName })
    }
}
