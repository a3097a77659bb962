package com.normevia.withu.activity

import android.view.View
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.ui.FindOutPuzzleActivity
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun showsTheVersionRevealsTheLogAfterMoreThanFiveTapsAndOpensWhatsNewAndDiagnostics() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val versionName = about.findViewById<WithTitleTextView>(R.id.wttvVersionName)

        assertEquals("2.9.8", versionName.content.toString())
        assertEquals("2020021901", about.findViewById<WithTitleTextView>(R.id.wttvVersionCode).content.toString())
        val log = about.findViewById<View>(R.id.layoutLog)
        assertEquals(View.GONE, log.visibility)

        repeat(5) { versionName.performClick() }
        assertEquals(View.GONE, log.visibility)
        versionName.performClick()
        assertEquals(View.VISIBLE, log.visibility)

        about.findViewById<View>(R.id.wttvWhatsNew).performClick()
        assertEquals(WhatsNewActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.findViewById<View>(R.id.wttvFindOutPuzzle).performClick()
        assertEquals(FindOutPuzzleActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }
}
