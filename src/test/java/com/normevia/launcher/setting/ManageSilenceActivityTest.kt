package com.normevia.launcher.setting

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import app.launcher.data.LaunchableRepository
import com.normevia.soapoo.R
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ManageSilenceActivityTest {
    /** Opens the screen over the given apps and gives the switch of its first row. */
    private fun openWith(info: LaunchableInfo): Pair<ManageSilenceActivity, SwitchCompat> {
        LaunchableRepository.getInstance().initialize()
        LaunchableRepository.getInstance().setLaunchables(listOf(info))
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return screen to list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.switchButton)
    }

    @Test
    fun switchingARowOnMarksTheAppSilentAndBackStoresIt() {
        val mail = LaunchableInfo().apply {
            name = "Mail"; packageName = "c.mail"; launchClassName = "c.mail.Main"; identification = "c.mail/c.mail.Main"
        }
        val (screen, switch) = openWith(mail)

        switch.performClick()
        screen.onBackPressed()

        assertTrue(mail.isSilence())
        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listByKey("c.mail").singleOrNull()?.launchableType != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(2, LauncherInfoManager.listByKey("c.mail").single().launchableType)
    }

    @Test
    fun aShortcutCannotBeSilenced() {
        val call = LaunchableInfo().apply { name = "Call Mum"; packageName = "c.phone"; launchableType = 1 }
        val (screen, switch) = openWith(call)

        switch.performClick()

        assertFalse(switch.isChecked)
        assertEquals(1, call.launchableType)
        assertEquals(screen.getString(R.string.error_is_not_app), ShadowToast.getTextOfLatestToast())
    }
}
