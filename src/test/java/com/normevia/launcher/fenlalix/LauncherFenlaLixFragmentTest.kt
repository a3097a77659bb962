package com.normevia.launcher.fenlalix

import android.Manifest
import android.widget.TextView
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

/** The cards flow page (page 0 of HOME): its header. */
@RunWith(RobolectricTestRunner::class)
class LauncherFenlaLixFragmentTest {
    @Test
    fun theHeaderShowsTodayAndKeepsItsWeatherTextWhenTheServiceKnowsNoWeatherForTheCity() {
        val app = RuntimeEnvironment.getApplication()
        // a weather service that knows no city
        val asked = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/weather/") { exchange ->
            val bytes = """{"error":-3,"status":"No result available","date":"2026-12-17"}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            asked.incrementAndGet()
        }
        server.start()
        try {
            PrefStore(app, "weather").putString("url", "http://localhost:${server.address.port}/weather/")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            placePhoneIn("火星")
            val home = HomeStart.home()
            HomeStart.toCards(home)
            val page = home.fenlaLixFragment()!!.requireView()
            val today = Calendar.getInstance()
            val date = "${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日"
            HomeStart.waitFor({ page.findViewById<TextView>(R.id.tvLine0).text.toString() }) { it!!.startsWith(date) }
            HomeStart.waitFor({ asked.get() }) { it == 1 }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()

            assertTrue(page.findViewById<TextView>(R.id.tvLine0).text.startsWith(date))
            assertEquals("点击查看天气", page.findViewById<TextView>(R.id.tvLine2).text.toString())
        } finally {
            server.stop(0)
        }
    }
}
