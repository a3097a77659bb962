package com.normevia.soapoo.setting

import android.app.Activity
import android.content.Intent
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlaysWindowSettingsActivityTest {
    @Test
    fun aSwitchAndAPickedEdgeColourAreStored() {
        val screen = Robolectric.buildActivity(OverlaysWindowSettingsActivity::class.java).setup().get()

        screen.findViewById<WithSwitchButtonTextView>(R.id.y5).setChecked(true)
        screen.findViewById<android.view.View>(R.id.it).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectedColor", 0xff00aa00.toInt()))

        assertTrue(SettingData.getSetting("overlaysShowLogo", Boolean::class.java)!!)
        assertEquals(0xff00aa00.toInt(), SettingData.getSetting("edgeMaskStartColor", Int::class.java))
    }
}
