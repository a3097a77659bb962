package com.normevia.withu.activity

import android.widget.TextView
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    @Test
    fun opensWithItsTitle() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

        assertEquals("Debug", debug.findViewById<TextView>(R.id.titleView).text.toString())
    }
}
