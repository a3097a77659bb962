package com.normevia.withu.shortcuts

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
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
import android.view.ViewGroup
import app.common.ViewIds
import app.db.AppWidgetDbManager
import com.normevia.soapoo.soapoo.activity.HomeStart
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
    fun aPinnedWidgetIsBoundAcceptedStoredAndShownOnTheHomeWindow() {
        val home = HomeStart.home()
        val manager = ReflectionHelpers.getField<AppWidgetManager>(LauncherAppWidgetHostManager.getInstance(), "appWidgetManager")
        val widgets = shadowOf(manager)
        widgets.setAllowedToBindAppWidgets(true)
        shadowOf(ReflectionHelpers.getField<AppWidgetHost>(LauncherAppWidgetHostManager.getInstance(), "appWidgetHost")).setAppWidgetIdToAllocate(7)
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
        assertEquals(listOf(id), AppWidgetDbManager.findAll().map { it.appWidgetId })
        val window = home.homeFragment()!!.mHeaderView.findViewById<ViewGroup>(ViewIds.layoutHomeWindowAppWidgets)
        val shown = HomeStart.waitFor({ (0 until window.childCount).map { (window.getChildAt(it) as? AppWidgetHostView)?.appWidgetId } }) { it == listOf(id) }
        assertEquals(listOf(id), shown)
    }
}
