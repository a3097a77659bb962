package com.normevia.launcher.setting

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupsSettingsActivityTest {
    private fun typeColumns(column: WithTitleTextView, text: String) {
        column.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun storesTheFixNamesSwitchAndAPositiveColumnCountButRefusesZero() {
        val screen = Robolectric.buildActivity(GroupsSettingsActivity::class.java).setup().get()
        val fix = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvFixGroupNames)
        val column = screen.findViewById<WithTitleTextView>(R.id.wttvGroupColumn)

        fix.setChecked(!fix.getChecked())
        typeColumns(column, "4")

        assertEquals(fix.getChecked(), SettingsStore.getInstance().isFixGroupNames())
        assertEquals(4, SettingsStore.getInstance().getGroupItemPerLineColumn())
        assertEquals("4", column.getContent().toString())

        typeColumns(column, "0")

        assertEquals(4, SettingsStore.getInstance().getGroupItemPerLineColumn())
        assertEquals(screen.getString(R.string.group_column_rule), ShadowToast.getTextOfLatestToast())
    }
}
