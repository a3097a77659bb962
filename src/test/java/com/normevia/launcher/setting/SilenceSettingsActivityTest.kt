package com.normevia.launcher.setting

import com.evtaza.widget.textview.WithSpinnerTextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SilenceSettingsActivityTest {
    @Test
    fun showsTheStoredDelayAndStoresThePickedDelayAndTheIconSwitch() {
        val screen = Robolectric.buildActivity(SilenceSettingsActivity::class.java).setup().get()
        val delay = screen.findViewById<WithSpinnerTextView>(R.id.wstvSilenceDelayTime)
        val icon = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvShowSilenceIcon)
        val delays = screen.resources.getStringArray(R.array.silence_delay_times)
        assertEquals(delays[SettingsStore.getInstance().getSilenceDelayTime()], delay.spinner.text.toString())

        delay.spinner.onItemClickListener!!.onItemClick(null, null, 3, 3)
        icon.setChecked(!icon.getChecked())

        assertEquals(3, SettingsStore.getInstance().getSilenceDelayTime())
        assertEquals(icon.getChecked(), SettingsStore.getInstance().isShowSilenceIcon())
    }
}
