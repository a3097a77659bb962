package com.normevia.launcher.fenlalix

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.db.PersistentStore
import app.fenlalix.model.FenlaLixType
import app.kit.prefs.PrefStore
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.group.ApplicationGroupView
import com.normevia.withu.launcher.bean.GroupInfo
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.shortcuts.ApplicationShortcutView
import com.normevia.withu.tinytools.stock.StockIndexLayout
import com.normevia.withu.tinytools.stock.StockInfo
import com.normevia.withu.tinytools.volume.VolumeView
import com.sun.net.httpserver.HttpServer
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

/** The cards flow page as the home screen hosts it, with the presenter it creates. */
@RunWith(RobolectricTestRunner::class)
class LauncherFenlaLixFragmentTest {
    private lateinit var store: BoxStore
    private lateinit var server: HttpServer
    private val weatherAsked = AtomicInteger()

    @Before
    fun setUp() {
        store = PersistentStore.getBoxStore()
        // the weather service: a forecast for "beijing", "no result" for any other city
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/weather/") { exchange ->
            weatherAsked.incrementAndGet()
            val body = if (exchange.requestURI.path.endsWith("/beijing")) {
                """{"error":0,"status":"success","date":"2026-12-17","results":[{"currentCity":"北京","pm25":"50","index":[],
                   "weather_data":[{"date":"周四 12月17日 (实时：3℃)","dayPictureUrl":"","nightPictureUrl":"","weather":"晴","wind":"北风3级","temperature":"5 ~ -6℃"}]}]}"""
            } else {
                """{"error":-3,"status":"No result available","date":"2026-12-17"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        PrefStore(RuntimeEnvironment.getApplication(), "weather").putString("url", "http://localhost:${server.address.port}/weather/")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun app(pkg: String) = LaunchableInfo().apply {
        packageName = pkg
        identification = "$pkg/.Main"
        groupName = "Work"
    }

    private fun card(type: String, index: Int) = FenlaLixType(type, type, type, true, index, 0)

    private fun storeCards(vararg types: String) = runBlocking {
        SettingData.setFenlaLix(types.mapIndexed { i, t -> card(t, i) })
    }

    private fun open(): Pair<ActivityController<AppCompatActivity>, LauncherFenlaLixFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = LauncherFenlaLixFragment.Companion.createInstance()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return controller to page
    }

    /** Runs the main looper while the IO work and the local server answer. */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun cards(page: LauncherFenlaLixFragment): List<Class<*>> {
        val container = page.requireView().findViewById<LinearLayout>(R.id.container)
        return (0 until container.childCount).map { container.getChildAt(it).javaClass }
    }

    private fun line(page: LauncherFenlaLixFragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStoredCardsInTheirOrderAndDropsOneHiddenInItsSettings() {
        LauncherInfoManager.saveIndexed(listOf(app("c.mail"), app("a.notes")))
        GroupInfoStoreKt.saveGroups(mutableListOf(GroupInfo("Work")))
        SettingData.putData("stock", listOf(StockInfo().apply {
            code = "sh000001"; title = "上证指数"; url = "http://localhost:${server.address.port}/stock"
        }))
        runBlocking {
            SettingData.setSwitchFenlaLixStock(true)
            SettingData.setSwitchFenlaLixApplicationGroup(true)
            SettingData.setSwitchFenlaLixApplicationShortcut(true)
        }
        storeCards("TINY_TOOLS_STOCK", "APPLICATION_GROUP", "APPLICATION_SHORTCUT")
        val (controller, page) = open()
        settle { cards(page).size == 3 && page.groupView?.recyclerView?.adapter?.itemCount == 1 }
        assertEquals(listOf(StockIndexLayout::class.java, ApplicationGroupView::class.java, ApplicationShortcutView::class.java), cards(page))
        assertEquals(1, page.groupView!!.recyclerView.adapter!!.itemCount)

        val settings = Robolectric.buildActivity(FenlaLixSettingsApplicationGroupActivity::class.java).setup().get()
        val groupSwitch = settings.findViewById<WithSwitchButtonTextView>(R.id.wsbtvSwitchApplicationGroup)
        settle { groupSwitch.checked }
        groupSwitch.performClick()
        settle { SettingData.getFenlaLix()?.get(1)?.isOpen == false }
        controller.pause().resume()
        settle { cards(page).size == 2 }

        assertEquals(listOf(StockIndexLayout::class.java, ApplicationShortcutView::class.java), cards(page))
    }

    @Test
    fun aReorderedCardListIsLaidOutInItsNewOrderOnTheNextLoad() {
        runBlocking {
            SettingData.setSwitchFenlaLixApplicationShortcut(true)
            SettingData.setSwitchFenlaLixVolume(true)
        }
        storeCards("APPLICATION_SHORTCUT", "TINY_TOOLS_VOLUME")
        val (controller, page) = open()
        settle { cards(page).size == 2 }

        storeCards("TINY_TOOLS_VOLUME", "APPLICATION_SHORTCUT")
        controller.pause().resume()
        val reordered = listOf(VolumeView::class.java, ApplicationShortcutView::class.java)
        settle { cards(page) == reordered }

        assertEquals(reordered, cards(page))
    }

    @Test
    fun theHeaderShowsTodayAndTheForecastTheServerGivesForTheCityOpensTheWeatherScreenAndKeepsItsTextForAnUnknownCity() {
        storeCards("TINY_TOOLS_VOLUME")
        SettingData.putData("weatherCity", listOf("北京市"))
        val (controller, page) = open()
        settle { line(page, R.id.tvLine2) == "晴 3" }
        assertEquals("晴 3", line(page, R.id.tvLine2))
        val today = Calendar.getInstance()
        assertTrue(line(page, R.id.tvLine0).startsWith("${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日"))
        page.requireView().findViewById<View>(R.id.tvLine2).performClick()
        assertEquals("com.normevia.withu.weather.LauncherWeatherActivity", shadowOf(controller.get()).nextStartedActivity.component!!.className)

        SettingData.putData("weatherCity", listOf("火星"))
        val (_, other) = open()
        settle { weatherAsked.get() == 2 }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        assertEquals("点击查看天气", line(other, R.id.tvLine2))
    }
}
