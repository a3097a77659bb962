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
class AdvancedSettingsActivityTest {
    @Test
    fun eachRowOpensItsSettingsScreen() {
        val advanced = Robolectric.buildActivity(AdvancedSettingsActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.wttvOtherSettings to OtherSettingsActivity::class.java,
            R.id.wttvTinyTools to TinyToolsActivity::class.java,
            R.id.wttvSlienceSpaceSettings to SilenceSettingsActivity::class.java,
            R.id.wttvManageSlienceSpace to ManageSilenceActivity::class.java,
            R.id.wttvObsessionSettings to ObsessionSettingsActivity::class.java,
            R.id.wttvShortcutsSettings to ShortcutsSettingsActivity::class.java,
            R.id.wttvScratch to ScratchSettingsActivity::class.java,
        )
        for ((row, screen) in rows) {
            advanced.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(advanced).nextStartedActivity.component!!.className)
        }
    }
}
