package com.normevia.launcher.setting

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.TextView
import app.kit.prefs.PrefStore
import app.widget.wisdom.WisdomWidget
import com.evtaza.utils.ContextUtils
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.WisdomManager
import com.normevia.launcher.app.settings.DataCache
import com.normevia.launcher.receiver.WisdomWidgetProvider
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.json.JSONObject
import standin.server.StandInServer
import java.net.URL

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

    @Test
    fun theQuoteOfTheDayAskedShowsOnTheToolboxAndOnAPlacedWidget() {
        val app = RuntimeEnvironment.getApplication()
        val provider = ComponentName(app, WisdomWidgetProvider::class.java)
        assertEquals(R.xml.wisdom_widget_provider, app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
            .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        val server = StandInServer.start(0)
        try {
            PrefStore(app, "wisdom").putString("url", server.address() + "/dsapi/")
            WisdomManager.getInstance().setUsePersonalMotto(false)
            WisdomManager.getInstance().config.lastWisdom = null
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            val widget = widgets.createWidget(WisdomWidgetProvider::class.java, R.layout.layout_wisdom)
            val quote = WisdomWidget.getInstance().splitWisdom(JSONObject(URL(server.address() + "/dsapi/?date=" + ContextUtils.formatNow(ContextUtils.DATE_PATTERN)).readText()).getString("note"))[0]

            val toolbox = Robolectric.buildActivity(WisdomToolsboxActivity::class.java).setup().get()
            fun shown() = listOf(toolbox.findViewById<TextView>(R.id.tvContent), widgets.getViewFor(widget).findViewById<TextView>(R.id.tvContent))
                .map { it.text.toString() }
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                if (shown() == listOf(quote, quote)) break
                Thread.sleep(50)
            }

            assertEquals(listOf(quote, quote), shown())
        } finally {
            server.stop()
        }
    }
}
