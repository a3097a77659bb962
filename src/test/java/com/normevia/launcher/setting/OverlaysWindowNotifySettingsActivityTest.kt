package com.normevia.launcher.setting

import android.widget.EditText
import app.launcher.data.LaunchableRepository
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.LaunchableInfo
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
        val apps = listOf("Mail", "Maps").map { LaunchableInfo().apply { name = it; packageName = "c.$it"; identification = "c.$it"; groupName = "home" } }
        LaunchableRepository.getInstance().initialize()
        LaunchableRepository.getInstance().setLaunchables(apps)
        val screen = Robolectric.buildActivity(OverlaysWindowNotifySettingsActivity::class.java).setup().get()

        screen.findViewById<EditText>(R.id.editText1).setText("map")

        assertEquals(listOf("Maps"), screen.notifyAdapter.items.map { it.name })
    }
}
