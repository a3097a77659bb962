package com.normevia.withu.icon.manage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.soapoo.R
import com.normevia.withu.activity.ColorPickerActivity
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class ManageAppsActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun pickColour(screen: ManageAppsActivity, list: RecyclerView, colour: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.overflow).performClick()
        screen.onContextItemSelected(RoboMenuItem(R.id.pick_color))
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ColorPickerActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectedColor", colour))
        waitFor { LauncherInfoManager.listByKey("c.mail").single().colorPrimary == colour }
    }

    @Test
    fun listsAStoredAppAndSavesEachPickedColour() {
        LauncherInfoManager.insertOrReplace(LaunchableInfo().apply {
            name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main"; identification = "c.mail/c.mail.Main"; groupName = "home"
        })
        val screen = Robolectric.buildActivity(ManageAppsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Mail", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.appLabel).text.toString())

        pickColour(screen, list, 0xFFFF0000.toInt())
        assertEquals(0xFFFF0000.toInt(), LauncherInfoManager.listByKey("c.mail").single().colorPrimary)
        pickColour(screen, list, 0xFF00FF00.toInt())
        assertEquals(0xFF00FF00.toInt(), LauncherInfoManager.listByKey("c.mail").single().colorPrimary)
    }
}
