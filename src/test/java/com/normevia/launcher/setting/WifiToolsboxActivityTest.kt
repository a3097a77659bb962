package com.normevia.launcher.setting

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WifiToolsboxActivityTest {
    @Test
    fun listsTheNetworksThePlatformReports() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Home\""; preSharedKey = "abc12345" })

        val screen = Robolectric.buildActivity(WifiToolsboxActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("abc12345", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<WithTitleTextView>(R.id.wttv).getContent().toString())
    }
}
