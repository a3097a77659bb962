package com.normevia.withu.shortcuts

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IPinItemRequest
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.os.Process
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AddItemActivityTest {
    @Test
    fun withoutAPinRequestItFinishesAtOnce() {
        val activity = Robolectric.buildActivity(AddItemActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWidgetPinRequestIsBoundAndAccepted() {
        val manager = ReflectionHelpers.getField<AppWidgetManager>(LauncherAppWidgetHostManager.getInstance(), "appWidgetManager")
        val widgets = shadowOf(manager)
        widgets.setAllowedToBindAppWidgets(true)
        val clock = AppWidgetProviderInfo().apply {
            provider = ComponentName("c.clock", "c.clock.Widget")
            providerInfo = ActivityInfo().apply { applicationInfo = ApplicationInfo().apply { uid = Process.myUid() } }
        }
        widgets.addInstalledProvider(clock)
        var accepted: Bundle? = null
        val inner = object : IPinItemRequest.Stub() {
            override fun isValid() = true
            override fun accept(options: Bundle?): Boolean { accepted = options; return true }
            override fun getShortcutInfo(): ShortcutInfo? = null
            override fun getAppWidgetProviderInfo() = clock
            override fun getExtras(): Bundle? = null
        }
        val request = ReflectionHelpers.callConstructor(LauncherApps.PinItemRequest::class.java,
            ReflectionHelpers.ClassParameter.from(IPinItemRequest::class.java, inner),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET))
        val intent = Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request)

        val activity = Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get()

        val id = accepted!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        assertEquals(clock.provider, manager.getAppWidgetInfo(id).provider)
        assertTrue(activity.isFinishing)
    }
}
