package com.normevia.launcher.setting

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScratchSettingsActivityTest {
    private fun typeWidth(screen: ScratchSettingsActivity, text: String) {
        screen.findViewById<View>(R.id.wttvScratchWidth).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun theSwitchAndAWidthFrom40To200AreStoredAndAWidthOutsideIsRefused() {
        val screen = Robolectric.buildActivity(ScratchSettingsActivity::class.java).setup().get()

        screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvScratch).setChecked(true)
        typeWidth(screen, "80")

        assertTrue(SettingsStore.getInstance().isScratch())
        assertEquals(80, SettingsStore.getInstance().getScratchWidth())

        typeWidth(screen, "250")

        assertEquals(80, SettingsStore.getInstance().getScratchWidth())
        assertEquals("请输入 40 到 200 之间的数字", ShadowToast.getTextOfLatestToast())
    }
}
