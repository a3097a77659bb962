package com.normevia.launcher.setting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LauncherInfoManager
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ManageSilenceActivityTest {
    @Test
    fun switchingARowOnMarksTheAppSilentAndBackStoresIt() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.gridApps(HomeStart.home(), 1)
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        HomeStart.layOut(list)

        // The row has at least its 64dp, and a tap where its switch is drawn switches it.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.height >= 64 * screen.resources.displayMetrics.density)
        HomeStart.tap(list, row.findViewById<SwitchCompat>(R.id.switchButton))
        screen.onBackPressed()

        val deadline = System.currentTimeMillis() + 10_000
        while (LauncherInfoManager.listByKey("c.mail").singleOrNull()?.launchableType != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(2, LauncherInfoManager.listByKey("c.mail").single().launchableType)
    }

    @Test
    fun aRowPickedUpByALongPressAndMovedDownTakesItsNewPlace() {
        HomeStart.install("c.mail", "Mail")
        HomeStart.install("a.notes", "Notes")
        HomeStart.gridApps(HomeStart.home(), 2)
        val screen = Robolectric.buildActivity(ManageSilenceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.appsContainer)
        HomeStart.layOut(list)
        val before = screen.adapter.items.map { it.packageName }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // While a row is dragged its edge scroll runs each frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, first.width / 4f, y, 0))

        touch(MotionEvent.ACTION_DOWN, first.top + 5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, first.top + 5f + (second.bottom - first.top) * step / 10f)
        touch(MotionEvent.ACTION_UP, second.bottom.toFloat())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(before.reversed(), screen.adapter.items.map { it.packageName })
    }
}
