package com.normevia.launcher.setting

import android.widget.SeekBar
import app.launcher.data.LauncherPreferences
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconSizeSettingsActivityTest {
    @Test
    fun releasingTheIconSizeBarStoresItsValue() {
        val screen = Robolectric.buildActivity(IconSizeSettingsActivity::class.java).setup().get()
        val bar = screen.findViewById<SeekBar>(R.id.seekbarIconSize)

        bar.progress = bar.max / 2
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)

        assertEquals(bar.max / 2, LauncherPreferences.getInstance().iconSize)
    }
}
