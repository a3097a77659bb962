package com.normevia.withu.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.evtaza.app.theme.AppConfigHolder
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ColorPickerActivityTest {
    @Test
    fun aTypedThemeColourIsShownStoredAndReturned() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity::class.java).putExtra("key", "themeColor")
        val picker = Robolectric.buildActivity(ColorPickerActivity::class.java, intent).setup().get()

        picker.findViewById<View>(R.id.tvColor).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("ff0000")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        assertEquals("#FFFF0000", picker.findViewById<TextView>(R.id.tvColorDesc).text.toString().uppercase())
        assertEquals(0xFFFF0000.toInt(), AppConfigHolder.getThemeColor())
        picker.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(0xFFFF0000.toInt(), shadowOf(picker).resultIntent.getIntExtra("selectedColor", 0))
    }
}
