package com.normevia.soapoo.soapoo.activity

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ViewIds
import androidx.recyclerview.widget.RecyclerView
import app.kit.prefs.PrefStore
import app.location.placePhoneIn
import com.google.gson.Gson
import com.normevia.soapoo.R
import com.normevia.soapoo.setting.SettingsActivity
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsStockActivity
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsStockActivityTest
import com.normevia.withu.launcher.widget.BeneMindView
import com.normevia.withu.notification.NLService
import com.normevia.withu.shortcuts.ApplicationShortcutView
import com.normevia.withu.tinytools.stock.StockIndexLayout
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
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/** The cards flow (page 0 of HOME) and its settings, reached from the settings hub. */
@RunWith(RobolectricTestRunner::class)
class CardsFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun startHome(): ActivityController<SoapooActivity> = HomeStart.start().also { HomeStart.toCards(it.get()) }

    /** Runs the main looper (100 ms a turn) until [done] holds for what [shown] gives. */
    private fun <T> waitFor(shown: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(shown()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return shown()
    }

    private fun cards(home: SoapooActivity): List<Class<*>> {
        val container = home.fenlaLixFragment()!!.requireView().findViewById<LinearLayout>(R.id.container)
        return (0 until container.childCount).map { container.getChildAt(it).javaClass }
    }

    /** The hub's cards row opens the list of stored cards. */
    private fun cardList(): RecyclerView {
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.wttvCardFlowSettings).performClick()
        val started = shadowOf(hub).nextStartedActivity
        assertEquals(FenlaLixSettingsApplicationGroupActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(FenlaLixSettingsApplicationGroupActivity::class.java, started).setup().get()
            .findViewById(R.id.recyclerView)
    }

    private fun row(list: RecyclerView, type: String): View {
        val adapter = (list.context as FenlaLixSettingsApplicationGroupActivity).adapter
        val position = waitFor({ adapter.data.indexOfFirst { it.type == type } }) { it >= 0 }
        list.scrollToPosition(position)
        return waitFor({ list.findViewHolderForAdapterPosition(position)?.itemView }) { it != null }!!
    }

    /** The user turns the shortcut card on from its row; the page shows it when HOME is back. */
    private fun turnOnTheShortcutCard(home: ActivityController<SoapooActivity>) {
        waitFor({ SettingData.getFenlaLix()?.size ?: 0 }) { it > 0 }
        row(cardList(), "APPLICATION_SHORTCUT").performClick()
        waitFor({ SettingData.isShortcutEnabled() && SettingData.getFenlaLix()?.single { it.type == "APPLICATION_SHORTCUT" }?.isOpen == true }) { it }
        home.pause().resume()
        waitFor({ cards(home.get()) }) { ApplicationShortcutView::class.java in it }
    }

    private fun shortcutCard(home: SoapooActivity): RecyclerView {
        val container = home.fenlaLixFragment()!!.requireView().findViewById<LinearLayout>(R.id.container)
        val card = (0 until container.childCount).map { container.getChildAt(it) }.single { it is ApplicationShortcutView }
        return card.findViewById(R.id.recyclerView)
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

    @Test
    fun aDragInTheHubsCardListChangesThePagesOrder() {
        val home = startHome()
        val before = waitFor({ cards(home.get()) }) { BeneMindView::class.java in it }
        val list = cardList()
        val first = row(list, "ASSISTANT_SUGGEST")
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // a long press picks the first card up; it is moved down past the second and let go
        HomeStart.drag(list, first, second)
        waitFor({ SettingData.getFenlaLix()?.indexOfFirst { it.type == "ASSISTANT_SUGGEST" } }) { it == 1 }

        home.pause().resume()
        val after = waitFor({ cards(home.get()) }) { it.indexOf(BeneMindView::class.java) == 1 }
        assertEquals(0, before.indexOf(BeneMindView::class.java))
        assertEquals(1, after.indexOf(BeneMindView::class.java))
    }

    @Test
    fun rightAfterTheStartTheHubsCardListListsTheDefaultCardsAndItsStockRowOpensTheStockScreen() {
        // HOME opens on the app grid; the cards page has not been shown
        HomeStart.home()
        waitFor({ SettingData.getFenlaLix()?.size ?: 0 }) { it > 0 }
        val list = cardList()
        row(list, "TINY_TOOLS_STOCK").performClick()

        assertEquals(9, (list.context as FenlaLixSettingsApplicationGroupActivity).adapter.data.size)
        assertEquals(FenlaLixSettingsStockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * With the stand-in's quotes in the 'stock' setting, HOME; from the hub's card list the user
     * opens the stock screen and turns the stock card on there; then [test] runs.
     */
    private fun withTheStockCardOn(test: (ActivityController<SoapooActivity>, FenlaLixSettingsStockActivity) -> Unit) {
        val server = StandInServer.start(0)
        try {
            PrefStore(app, "stock").putString("url", server.address() + "/list=")
            val home = startHome()
            waitFor({ SettingData.getFenlaLix()?.size ?: 0 }) { it > 0 }
            row(cardList(), "TINY_TOOLS_STOCK").performClick()
            val screen = Robolectric.buildActivity(FenlaLixSettingsStockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor({ screen.findViewById<StockIndexLayout>(R.id.stockIndexLayout).indexes?.size }) { it == 3 }
            screen.findViewById<View>(R.id.wsbtvSwitchStock).performClick()
            waitFor({ SettingData.getFenlaLix()?.single { it.type == "TINY_TOOLS_STOCK" }?.isOpen }) { it == true }
            test(home, screen)
        } finally {
            server.stop()
        }
    }

    /** The stock card's three slots, title and quote, once HOME is back and [done] holds for them. */
    private fun stockCard(home: ActivityController<SoapooActivity>, done: (List<Pair<String, String>>) -> Boolean): List<Pair<String, String>> {
        home.pause().resume()
        val card = waitFor({ home.get().fenlaLixFragment()!!.stockIndexLayout }) { it?.parent != null }!!
        return waitFor({
            (0 until 3).map { card.getChildAt(it) }
                .map { it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.content).text.toString() }
        }, done)
    }

    @Test
    fun theStockCardTurnedOnShowsTheBuiltInIndexesQuotesFromTheStockSetting() = withTheStockCardOn { home, _ ->
        val quotes = stockCard(home) { it.all { (_, quote) -> quote.isNotEmpty() } }

        assertEquals(listOf("上证指数", "深证成指", "创业板指"), quotes.map { it.first })
        assertTrue(quotes.all { it.second.isNotEmpty() })
    }

    /** The user taps [slot] of the stock screen and picks [title] from the list that opens. */
    private fun pick(screen: FenlaLixSettingsStockActivity, slot: Int, title: String) {
        val before = ShadowDialog.getLatestDialog()
        // a tap on a slot goes through once each 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<StockIndexLayout>(R.id.stockIndexLayout).getChildAt(slot).performClick()
        val dialog = waitFor({ ShadowDialog.getLatestDialog() }) { it != before } as MaterialDialog
        val list = dialog.getRecyclerView().also { HomeStart.layOut(it) }
        val found = ArrayList<View>().also { list.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
        list.findContainingItemView(found.single())!!.performClick()
        waitFor({ dialog.isShowing }) { !it }
    }

    @Test
    fun twoStocksAddedByCodeAndSwappedBetweenSlotsShowInTheirNewOrder() = withTheStockCardOn { home, screen ->
        FenlaLixSettingsStockActivityTest.addCode(screen, "sh600519")
        FenlaLixSettingsStockActivityTest.addCode(screen, "sz000001")
        pick(screen, 0, "贵州茅台")
        pick(screen, 1, "平安银行")
        assertEquals(listOf("贵州茅台", "平安银行"), stockCard(home) { it[0].first == "贵州茅台" }.take(2).map { it.first })

        pick(screen, 0, "平安银行")
        pick(screen, 1, "贵州茅台")

        assertEquals(listOf("平安银行", "贵州茅台"), stockCard(home) { it[0].first == "平安银行" }.take(2).map { it.first })
    }

    @Suppress("DEPRECATION")
    @Test
    fun aStoredShortcutOnTheShortcutCardLaunchesItsIntent() {
        val target = Intent(Intent.ACTION_VIEW).setComponent(ComponentName("c.mail", "c.mail.Compose"))
        shadowOf(app).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT")
        app.sendBroadcast(Intent("com.android.launcher.action.INSTALL_SHORTCUT").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_SHORTCUT_NAME, "写邮件").putExtra(Intent.EXTRA_SHORTCUT_INTENT, target))
        val home = startHome()
        turnOnTheShortcutCard(home)
        val card = shortcutCard(home.get())

        waitFor({ card.findViewHolderForAdapterPosition(0)?.itemView }) { it != null }!!.performClick()

        assertEquals(target.component, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun backClosesTheShortcutEditorOpenedFromTheShortcutCard() {
        val home = startHome()
        turnOnTheShortcutCard(home)
        val card = shortcutCard(home.get())
        waitFor({ card.adapter?.itemCount ?: 0 }) { it > 0 }
        // with no stored shortcut the card shows only its empty text, which opens the editor
        (waitFor({ card.findViewHolderForAdapterPosition(0)?.itemView }) { it != null } as ViewGroup).getChildAt(0).performClick()
        val top = { home.get().supportFragmentManager.findFragmentById(R.id.placeFragmentTop) }
        waitFor(top) { it != null }

        home.get().onBackPressed()

        assertNull(waitFor(top) { it == null })
    }

    @Test
    fun twoPostedNotificationsEachGetARowOnTheNotificationCard() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("c.chat", "微信")
        val home = startHome()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NLService::class.java).flattenToString())
        val listener = Robolectric.buildService(NLService::class.java).create()
        listener.get().onListenerConnected()
        val list = home.get().fenlaLixFragment()!!.getNotificationRecyclerView()!!
        waitFor({ list.childCount }) { it > 0 } // the "no notifications" text

        listOf("c.mail" to "张三", "c.chat" to "群聊").forEachIndexed { id, (pkg, title) ->
            val notification = Notification.Builder(app, "chat").setContentTitle(title)
                .setContentIntent(PendingIntent.getActivity(app, id, Intent(), PendingIntent.FLAG_IMMUTABLE)).build()
            val sbn = StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis())
            shadowOf(listener.get()).addActiveNotification(sbn)
            listener.get().onNotificationPosted(sbn)
        }

        // the home's window lays the list out again as the rows come
        assertEquals(2, waitFor({ list.childCount }) { it == 2 })
        // neither has a text, so no row shows one
        assertEquals(listOf("", ""), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(ViewIds.content).text.toString() })
        listener.destroy()
    }
}
