package com.normevia.withu.launcherwidget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Process
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LauncherAppWidgetHostManagerTest {
    @Test
    fun aBoundIdGivesALauncherHostViewForItAndAnUnboundIdGivesNone() {
        val host = LauncherAppWidgetHostManager.getInstance()
        // The manager is made once per process, so the widget manager it talks to is read from it.
        val widgets = shadowOf(ReflectionHelpers.getField<AppWidgetManager>(host, "appWidgetManager"))
        widgets.setAllowedToBindAppWidgets(true)
        val clock = AppWidgetProviderInfo().apply {
            provider = ComponentName("c.clock", "c.clock.Widget")
            providerInfo = ActivityInfo().apply { applicationInfo = ApplicationInfo().apply { uid = Process.myUid() } }
        }
        widgets.addInstalledProvider(clock)

        val id = host.allocateAppWidgetId()
        assertTrue(host.bindWidgetIfAllowed(id, clock, null))
        val view = host.getHostView(AppWidgetProviderInfoWrapper("Clock", "c.clock", "c.clock.Widget", 0).apply { appWidgetId = id })

        assertEquals(id, view!!.appWidgetId)
        assertNull(host.getHostView(AppWidgetProviderInfoWrapper("Clock", "c.clock", "c.clock.Widget", 0).apply { appWidgetId = id + 1 }))
    }
}
