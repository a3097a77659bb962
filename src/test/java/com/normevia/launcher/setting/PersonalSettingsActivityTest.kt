package com.normevia.launcher.setting

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.DataCache
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonalSettingsActivityTest {
    private fun typeMotto(motto: WithTitleTextView, text: String) {
        motto.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun aTypedMottoIsStoredAndShownAndAnEmptyOneClearsIt() {
        val screen = Robolectric.buildActivity(PersonalSettingsActivity::class.java).setup().get()
        val motto = screen.findViewById<WithTitleTextView>(R.id.wttvMotto)
        assertEquals("点击设置", motto.getContent().toString())

        typeMotto(motto, "日日是好日")
        assertEquals("日日是好日", DataCache.getInstance().getMotto())
        assertEquals("日日是好日", motto.getContent().toString())

        typeMotto(motto, "")
        assertEquals("", DataCache.getInstance().getMotto())
        assertEquals("点击设置", motto.getContent().toString())
    }
}
