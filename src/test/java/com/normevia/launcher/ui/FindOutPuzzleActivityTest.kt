package com.normevia.launcher.ui

import android.Manifest
import android.content.Context
import android.os.Build
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import app.launcher.data.LaunchableRepository
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

        val apps = listOf("c.mail", "a.weixin").map { LaunchableInfo().apply { packageName = it; groupName = "home" } }
        LaunchableRepository.getInstance().setLaunchables(apps)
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
}
