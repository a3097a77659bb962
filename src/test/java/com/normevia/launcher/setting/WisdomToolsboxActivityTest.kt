package com.normevia.launcher.setting

import android.widget.TextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.WisdomManager
import com.normevia.launcher.app.settings.DataCache
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WisdomToolsboxActivityTest {
    @Test
    fun turningOnThePersonalMottoStoresItAndShowsTheMottoSplitIntoContentAndAuthor() {
        DataCache.getInstance().setMotto("知行合一——王阳明")
        WisdomManager.getInstance().setUsePersonalMotto(false)
        val toolbox = Robolectric.buildActivity(WisdomToolsboxActivity::class.java).setup().get()

        toolbox.findViewById<WithSwitchButtonTextView>(R.id.wsbtvWisdomUsePersonalMotto).setChecked(true)

        assertTrue(WisdomManager.getInstance().isUsePersonalMotto())
        assertEquals("知行合一", toolbox.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("——王阳明", toolbox.findViewById<TextView>(R.id.tvWho).text.toString())
    }
}
