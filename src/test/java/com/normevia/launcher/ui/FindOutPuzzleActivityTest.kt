package com.normevia.launcher.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Looper
import android.widget.TextView
import app.log.FileLogger
import com.normevia.withu.activity.LogActivity
import java.io.File
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.soapoo.soapoo.activity.HomeStart
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FindOutPuzzleActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun row(activity: FindOutPuzzleActivity, id: Int) =
        activity.findViewById<WithTitleTextView>(id).content.toString()

    @Test
    fun showsTheDeviceThePermissionTheAppCountAndTheCapturedLogAndStoresTheCaptureSwitch() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("data_cache", Context.MODE_PRIVATE).edit()
            .putString("exceptionLog", "java.lang.IllegalStateException").commit()

        listOf("c.mail", "a.weixin").forEach { HomeStart.install(it) }
        HomeStart.gridApps(HomeStart.home(), 2)
        val diagnostics = Robolectric.buildActivity(FindOutPuzzleActivity::class.java).setup().get()

        assertTrue(row(diagnostics, R.id.wttvDeviceModel).contains(Build.MODEL))
        assertEquals("已开启", row(diagnostics, R.id.wttvPermissionStore))
        assertEquals("2", row(diagnostics, R.id.wttvAppCount))
        assertEquals("已捕获异常日志", row(diagnostics, R.id.wttvExceptionLog))
        diagnostics.findViewById<WithSwitchButtonTextView>(R.id.wsbtvCatchException).setChecked(true)
        assertTrue(SettingsStore.getInstance().isCatchExceptionLog())
    }

    @Test
    fun aDeniedPermissionAndAnEmptyLogReadAsClosedAndNotCaptured() {
        val diagnostics = Robolectric.buildActivity(FindOutPuzzleActivity::class.java).setup().get()

        assertEquals("未开启", row(diagnostics, R.id.wttvPermissionStore))
        assertEquals("未捕获异常日志", row(diagnostics, R.id.wttvExceptionLog))
    }

    @Test
    fun aCrashWithTheSwitchOnWritesALogThatTheLogScreenShows() {
        // The store is kept across tests; it has to write to this test's preferences.
        ReflectionHelpers.setField(SettingsStore.getInstance(), "prefs", null)
        Robolectric.buildActivity(FindOutPuzzleActivity::class.java).setup().get()
            .findViewById<WithSwitchButtonTextView>(R.id.wsbtvCatchException).setChecked(true)

        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        val deadline = System.currentTimeMillis() + 10_000
        val file = File(FileLogger.todayLogPath())
        while (!(file.exists() && file.readText().contains("boom")) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val log = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        while (!log.findViewById<TextView>(R.id.tvMarkdown).text.contains("boom") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(log.findViewById<TextView>(R.id.tvMarkdown).text.contains("IllegalStateException: boom"))
        val diagnostics = Robolectric.buildActivity(FindOutPuzzleActivity::class.java).setup().get()
        assertEquals("已捕获异常日志", row(diagnostics, R.id.wttvExceptionLog))
    }
}
