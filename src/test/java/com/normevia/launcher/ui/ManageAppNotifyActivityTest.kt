package com.normevia.launcher.ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.setting.ManageSilenceActivity
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManageAppNotifyActivityTest {
    @Test
    fun theBorderSwitchIsStoredAndARowSwitchIsSavedWhenTheScreenStops() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.gridApps(HomeStart.home(), 1)
        val controller = Robolectric.buildActivity(ManageAppNotifyActivity::class.java).setup()
        val screen = controller.get()
        val border = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvAppNotifyIsBorder)
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        border.setChecked(!border.getChecked())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The name the platform gives here (Robolectric's LauncherApps, no label drawn) is the package's.
        assertEquals("c.mail", row.findViewById<android.widget.TextView>(android.R.id.icon).text.toString())
        row.findViewById<SwitchCompat>(R.id.switchButton).performClick()
        controller.pause().stop()

        assertEquals(border.getChecked(), SettingsStore.getInstance().isShowAppNotifyBorder())
        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listByKey("c.mail").singleOrNull()?.isShowNotify() != true && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(LauncherInfoManager.listByKey("c.mail").single().isShowNotify())
    }

    @Test
    fun afterTheStartTheSilenceAndNotifyListsShowTheGridsAppsAndASearchNarrowsTheNotifyList() {
        listOf("Mail", "Maps", "Notes", "Clock").forEach { HomeStart.install("c.${it.lowercase()}", it) }
        HomeStart.gridApps(HomeStart.home(), 4)

        val silence = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        assertEquals(setOf("c.mail", "c.maps", "c.notes", "c.clock"), silence.adapter.items.map { it.packageName }.toSet())
        val screen = Robolectric.buildActivity(ManageAppNotifyActivity::class.java).setup().get()
        assertEquals(4, screen.adapter.items.size)
        screen.findViewById<EditText>(R.id.editText1).setText("ma")

        assertEquals(setOf("c.mail", "c.maps"), screen.adapter.items.map { it.packageName }.toSet())
    }
}
