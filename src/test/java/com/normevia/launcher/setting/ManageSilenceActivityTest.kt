package com.normevia.launcher.setting

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageSilenceActivityTest {
    @Test
    fun switchingARowOnMarksTheAppSilentAndBackStoresIt() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.gridApps(HomeStart.home(), 1)
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switchButton).performClick()
        screen.onBackPressed()

        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listByKey("c.mail").singleOrNull()?.launchableType != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(2, LauncherInfoManager.listByKey("c.mail").single().launchableType)
    }
}
