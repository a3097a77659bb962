package com.normevia.soapoo.setting

import android.provider.Settings
import android.widget.SeekBar
import android.view.View
import com.normevia.soapoo.R
import com.normevia.withu.tinytools.brightness.BrightnessActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoapooDebugActivityTest {
    @Test
    fun itsTestButtonOpensTheBrightnessScreenWhichShowsTheSystemBrightness() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 204)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
        val debug = Robolectric.buildActivity(SoapooDebugActivity::class.java).setup().get()

        debug.onClickTest(View(debug))
        val started = shadowOf(debug).nextStartedActivity
        assertEquals(BrightnessActivity::class.java.name, started.component!!.className)

        val brightness = Robolectric.buildActivity(BrightnessActivity::class.java, started).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(80, brightness.findViewById<SeekBar>(R.id.seekBar).progress)
    }
}
