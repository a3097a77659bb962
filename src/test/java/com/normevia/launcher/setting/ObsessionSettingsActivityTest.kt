package com.normevia.launcher.setting

import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObsessionSettingsActivityTest {
    @Test
    fun theSwitchesStoreTheirFlags() {
        val screen = Robolectric.buildActivity(ObsessionSettingsActivity::class.java).setup().get()
        val store = SettingsStore.getInstance()
        val name = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvUseAppNameAsIcon)
        val wallpaper = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvFullDisplayWindowWallpaper)

        name.setChecked(!name.getChecked())
        wallpaper.setChecked(!wallpaper.getChecked())

        assertEquals(name.getChecked(), store.isUseAppNameAsIcon())
        assertEquals(wallpaper.getChecked(), store.isFullDisplayWindowWallpaper())
    }
}
