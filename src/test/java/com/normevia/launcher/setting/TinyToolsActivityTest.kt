package com.normevia.launcher.setting

import android.view.View
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TinyToolsActivityTest {
    @Test
    fun theToolRowsOpenTheWisdomAndWifiToolboxes() {
        val tools = Robolectric.buildActivity(TinyToolsActivity::class.java).setup().get()

        tools.findViewById<View>(R.id.wttvWisdomToolbox).performClick()
        assertEquals(WisdomToolsboxActivity::class.java.name, shadowOf(tools).nextStartedActivity.component!!.className)
        tools.findViewById<View>(R.id.wttvWifiToolbox).performClick()
        assertEquals(WifiToolsboxActivity::class.java.name, shadowOf(tools).nextStartedActivity.component!!.className)
    }
}
