package com.normevia.withu.activity

import android.os.Environment
import android.view.View
import com.normevia.soapoo.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DonateActivityTest {
    @Test
    fun tappingTheImageSavesItToTheCameraFolder() {
        val donate = Robolectric.buildActivity(DonateActivity::class.java).setup().get()

        donate.findViewById<View>(R.id.icon).performClick()

        val saved = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles().orEmpty()
        assertEquals(1, saved.size)
        assertTrue(saved[0].name.endsWith(".png") && saved[0].length() > 0)
        assertEquals(donate.getString(R.string.qrcode_save_success), ShadowToast.getTextOfLatestToast())
    }
}
