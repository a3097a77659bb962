package com.normevia.launcher.dialog

import android.app.Activity
import android.provider.Settings
import android.widget.TextView
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoDialogLauncherTest {
    @Test
    fun showsTheAppAndItsButtonOpensTheAppDetails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mail = LaunchableInfo().apply { name = "Mail"; packageName = "c.mail" }

        val dialog = AppInfoDialogLauncher.show(activity, mail)

        assertEquals("Mail", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("c.mail", dialog.findViewById<TextView>(R.id.tvPackageName).text.toString())
        assertEquals(activity.getString(R.string.none), dialog.findViewById<TextView>(R.id.tvClassName).text.toString())
        dialog.findViewById<TextView>(R.id.btn1).performClick()
        assertFalse(dialog.isShowing)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:c.mail", details.dataString)
    }
}
