package com.normevia.withu.activity

import android.os.Looper
import android.widget.TextView
import app.log.FileLogger
import com.normevia.soapoo.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens that show a text: what's new, thanks, how to use (asset texts) and the log. */
@RunWith(RobolectricTestRunner::class)
class TextScreensTest {
    private fun text(activity: MarkdownActivity) = activity.findViewById<TextView>(R.id.tvMarkdown).text.toString()
    private fun title(activity: MarkdownActivity) = activity.findViewById<TextView>(R.id.titleView).text.toString()

    @Test
    fun eachAssetScreenShowsItsTitleAndText() {
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        val thanks = Robolectric.buildActivity(ThanksOpenSourceActivity::class.java).setup().get()
        val howTo = Robolectric.buildActivity(HowToUseActivity::class.java).setup().get()

        assertEquals("新功能", title(whatsNew))
        assertTrue(text(whatsNew).isNotBlank())
        assertTrue(text(thanks).contains("Glide"))
        assertEquals("使用说明", title(howTo))
        assertTrue(text(howTo).isNotBlank())
    }

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theLogScreenShowsTodaysLogAndItsClearActionEmptiesIt() {
        val log = File(FileLogger.todayLogPath())
        log.parentFile!!.mkdirs()
        log.writeText("12:00 Crash boom")

        val activity = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        waitFor { text(activity).contains("Crash boom") }
        assertTrue(text(activity).contains("Crash boom"))

        activity.findViewById<TextView>(R.id.tvRight).performClick()
        waitFor { !text(activity).contains("Crash boom") }
        assertEquals(0L, log.length())
        assertTrue(text(activity).isBlank())
    }
}
