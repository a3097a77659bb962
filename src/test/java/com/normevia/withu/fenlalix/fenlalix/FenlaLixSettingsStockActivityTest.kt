package com.normevia.withu.fenlalix.fenlalix

import android.view.View
import app.kit.prefs.PrefStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.gson.reflect.TypeToken
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.tinytools.stock.StockInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FenlaLixSettingsStockActivityTest {
    private val server = StandInServer.start(0)

    @After
    fun stop() {
        server.stop()
    }

    companion object {
        /** The user adds a stock by its code in 自定义股票 (also used by the cards flow's tests). */
        fun addCode(screen: FenlaLixSettingsStockActivity, code: String) {
            screen.findViewById<View>(R.id.stockUserDefine).performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getInputField().setText(code)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                if (!dialog.isShowing) break
                Thread.sleep(50)
            }
        }
    }

    @Test
    fun aCodeWithAQuoteIsStoredUnderItsTitleAndAnUnknownCodeIsNot() {
        PrefStore(RuntimeEnvironment.getApplication(), "stock").putString("url", server.address() + "/list=")
        val screen = Robolectric.buildActivity(FenlaLixSettingsStockActivity::class.java).setup().get()

        addCode(screen, "sh600519")
        addCode(screen, "sz999999")

        val stored: List<StockInfo> = SettingData.getSetting("stock_user_define", object : TypeToken<List<StockInfo>>() {}.type)!!
        assertEquals(listOf("贵州茅台"), stored.map { it.title })
        assertEquals(server.address() + "/list=sh600519", stored[0].url)
    }
}
