package com.normevia.withu.icon.iconpack

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.icon.IconPackManager
import com.google.gson.reflect.TypeToken
import app.launcher.data.LauncherPreferences
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.soapoo.R
import com.normevia.withu.data.setting.SettingData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class IconPacksActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsAnInstalledPackAndItsSwitchStoresItAsEnabled() {
        val appInfo = ApplicationInfo().apply { packageName = "com.pack"; nonLocalizedLabel = "Pack" }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.pack"; name = "com.pack.Main"; applicationInfo = appInfo }
        })
        IconPackManager.getInstance().getPacks(true)
        val screen = Robolectric.buildActivity(IconPacksActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        assertEquals("Pack", row.findViewById<TextView>(R.id.appLabel).text.toString())
        row.findViewById<SwitchCompat>(R.id.switchButton).performClick()

        val type = object : TypeToken<List<String>>() {}.type
        waitFor { SettingData.getSetting<List<String>>("enabledIconPacks", type) != null }
        assertEquals(listOf("com.pack"), SettingData.getSetting<List<String>>("enabledIconPacks", type))
    }

    @Test
    fun turningIncrementOffKeepsOnlyTheFirstPackAfterReopening() {
        LauncherPreferences.getInstance().setIncrementMatchIconPack(true)
        SettingData.putData("enabledIconPacks", listOf("com.a", "com.b"))
        val screen = Robolectric.buildActivity(IconPacksActivity::class.java).setup().get()

        screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvIncrementMatch).setChecked(false)
        val type = object : TypeToken<List<String>>() {}.type
        waitFor { SettingData.getSetting<List<String>>("enabledIconPacks", type)?.size == 1 }

        val reopened = Robolectric.buildActivity(IconPacksActivity::class.java).setup().get()
        assertEquals(listOf("com.a"), ReflectionHelpers.getField<IconPacksAdapter>(reopened, "adapter").enabledIconPacks)
    }
}
