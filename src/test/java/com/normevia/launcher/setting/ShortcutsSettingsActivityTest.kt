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
class ShortcutsSettingsActivityTest {
    @Test
    fun storesThePickedWayAndTheProSwitch() {
        val screen = Robolectric.buildActivity(ShortcutsSettingsActivity::class.java).setup().get()
        val way = screen.findViewById<WithSpinnerTextView>(R.id.wstvWayToShowShortcuts)
        val pro = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvShortcutsPro)

        way.spinner.onItemClickListener!!.onItemClick(null, null, 2, 2)
        pro.setChecked(!pro.getChecked())

        assertEquals(2, SettingsStore.getInstance().getWayToShowShortcuts())
        assertEquals(pro.getChecked(), SettingsStore.getInstance().isShortcutsPro())
    }
}
