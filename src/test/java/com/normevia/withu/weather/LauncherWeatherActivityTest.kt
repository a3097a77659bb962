package com.normevia.withu.weather

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import com.google.gson.Gson
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LauncherWeatherActivityTest {
    @Test
    fun showsTheLocatedCitysWeatherNowAndTheNextDaysForecast() {
        val server = StandInServer.start(0)
        try {
            PrefStore(RuntimeEnvironment.getApplication(), "weather").putString("url", server.address() + "/weather?location=")
            placePhoneIn("上海市")
            val days = Gson().fromJson(URL(server.address() + "/weather?location=shanghai").readText(), BaiduWeatherEntity::class.java)
                .results!![0].weatherData!!

            val screen = Robolectric.buildActivity(LauncherWeatherActivity::class.java).setup().get()
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                if (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null) break
                Thread.sleep(50)
            }

            assertEquals("上海", screen.findViewById<TextView>(R.id.tvCity).text.toString())
            assertEquals(days[0].weather, screen.findViewById<TextView>(R.id.tvWeather).text.toString())
            assertEquals(days[0].temperature, screen.findViewById<TextView>(R.id.tvWeatherTempRange).text.toString())
            assertEquals(BaiduWeatherEntity.getCurrentTemperature(days[0]), screen.findViewById<TextView>(R.id.tvWeatherWendu).text.toString())
            assertEquals(days.drop(1), (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as LauncherWeatherDayAdapter).dayList)
        } finally {
            server.stop()
        }
    }
}
