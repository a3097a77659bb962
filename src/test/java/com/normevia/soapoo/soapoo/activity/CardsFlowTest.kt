package com.normevia.soapoo.soapoo.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import com.google.gson.Gson
import com.normevia.soapoo.R
import com.normevia.soapoo.setting.SettingsActivity
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsStockActivity
import com.normevia.withu.launcher.widget.BeneMindView
import com.normevia.withu.shortcuts.ApplicationShortcutView
import com.normevia.withu.weather.BaiduWeatherEntity
import com.normevia.withu.weather.LauncherWeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/** The cards flow (page 0 of HOME) and its settings, reached from the settings hub. */
@RunWith(RobolectricTestRunner::class)
class CardsFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun startHome(): ActivityController<SoapooActivity> {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        home.setClassName(resolved.packageName, resolved.name)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(resolved.name) as Class<SoapooActivity>, home).setup()
        controller.get().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        return controller
    }

    /** Runs the main looper (100 ms a turn) until [done] holds for what [shown] gives. */
    private fun <T> waitFor(shown: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(shown()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return shown()
    }

    @Test
    fun theWeatherLineAndScreenShowTheLocatedCitysWeatherAfterAnAssistantWasDestroyed() {
        val server = StandInServer.start(0)
        try {
            PrefStore(app, "weather").putString("url", server.address() + "/weather?location=")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            placePhoneIn("北京市")
            val today = Gson().fromJson(URL(server.address() + "/weather?location=beijing").readText(), BaiduWeatherEntity::class.java)
                .results!![0].weatherData!![0]
            // A first home screen goes, and its assistant fragment with it.
            startHome().pause().stop().destroy()

            val home = startHome().get()
            val line = home.findViewById<TextView>(R.id.tvLine2)
            val expected = "${today.weather} ${BaiduWeatherEntity.getCurrentTemperature(today)}"
            assertEquals(expected, waitFor({ line.text.toString() }) { it == expected })
            line.performClick()
            val screen = Robolectric.buildActivity(LauncherWeatherActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val weather = screen.findViewById<TextView>(R.id.tvWeather)

            assertEquals(today.weather, waitFor({ weather.text.toString() }) { it == today.weather })
            assertEquals("北京", screen.findViewById<TextView>(R.id.tvCity).text.toString())
        } finally {
            server.stop()
        }
    }
}
