package com.normevia.withu.weather

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WeatherManagerTest {
    @Test
    fun withNoServiceAddressSetNoWeatherArrives() {
        val received = mutableListOf<BaiduWeatherEntity>()

        WeatherManager.getInstance().requestWeather("beijing") { received += it }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()

        assertTrue(received.isEmpty())
    }
}
