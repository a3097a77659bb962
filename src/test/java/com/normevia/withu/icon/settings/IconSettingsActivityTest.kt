package com.normevia.withu.icon.settings

import android.view.View
import com.normevia.soapoo.R
import com.normevia.withu.icon.iconpack.IconPacksActivity
import com.normevia.withu.icon.manage.ManageAppsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconSettingsActivityTest {
    @Test
    fun opensTheIconPacksAndTheManageAppsScreens() {
        val hub = Robolectric.buildActivity(IconSettingsActivity::class.java).setup().get()

        hub.findViewById<View>(R.id.wttvIconPacks).performClick()
        assertEquals(IconPacksActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        hub.findViewById<View>(R.id.wttvSetAppIcon).performClick()
        assertEquals(ManageAppsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }
}
