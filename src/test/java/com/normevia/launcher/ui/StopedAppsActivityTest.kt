package com.normevia.launcher.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StopedAppsActivityTest {
    @Test
    fun opensWithItsTitleAndSelectAllTurnsIntoSelectNone() {
        val screen = Robolectric.buildActivity(StopedAppsActivity::class.java).setup().get()
        val selectAll = screen.findViewById<TextView>(R.id.tvRight1)

        assertEquals("所有应用", screen.findViewById<TextView>(R.id.titleView).text.toString())
        selectAll.performClick()
        assertEquals(screen.getString(R.string.select_none), selectAll.text.toString())
        selectAll.performClick()
        assertEquals(screen.getString(R.string.select_all), selectAll.text.toString())
    }

    @Test
    fun aDisabledAppIsListedAndEnableTurnsItOn() = enablePicked(selectAllBetween = false)

    @Test
    fun anAppPickedBeforeSelectAllAndUnpickedAfterStaysDisabled() = enablePicked(selectAllBetween = true)

    private fun enablePicked(selectAllBetween: Boolean) {
        val screenContext = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(screenContext.packageManager).installPackage(PackageInfo().apply {
            packageName = "c.old"
            applicationInfo = ApplicationInfo().apply { packageName = "c.old"; nonLocalizedLabel = "Old" }
        })
        screenContext.packageManager.setApplicationEnabledSetting("c.old", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        val screen = Robolectric.buildActivity(StopedAppsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        assertEquals("Old", row.findViewById<TextView>(android.R.id.icon).text.toString())
        row.findViewById<SwitchCompat>(R.id.switchButton).performClick()
        if (selectAllBetween) {
            screen.findViewById<TextView>(R.id.tvRight1).performClick()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switchButton).performClick()
        }
        screen.findViewById<TextView>(R.id.tvRight).performClick()

        assertEquals(if (selectAllBetween) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            screen.packageManager.getApplicationEnabledSetting("c.old"))
    }
}
