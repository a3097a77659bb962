package com.normevia.launcher.ui

import android.widget.TextView
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopedAppsActivityTest {
    @Test
    fun opensWithItsTitleAndSelectAllTurnsIntoSelectNone() {
        val screen = Robolectric.buildActivity(StopedAppsActivity::class.java).setup().get()
        val selectAll = screen.findViewById<TextView>(R.id.tvRight1)

        assertEquals("所有应用", screen.findViewById<TextView>(R.id.titleView).text.toString())
        selectAll.performClick()
        assertEquals(screen.getString(R.string.select_none), selectAll.text.toString())
        selectAll.performClick()
        assertEquals(screen.getString(R.string.select_all), selectAll.text.toString())
    }
}
