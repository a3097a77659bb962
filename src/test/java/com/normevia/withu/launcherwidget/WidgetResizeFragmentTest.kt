package com.normevia.withu.launcherwidget

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.transition.IntArrayStore
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetResizeFragmentTest {
    @Test
    fun closesAndLetsGoOfTheWidget() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hostView = LauncherAppWidgetHostView(activity)
        val widget = AppWidgetProviderInfoWrapper("Clock", "c.clock", "c.clock.Widget", 0).apply { aspectRatio = 2f }
        IntArrayStore.setOffsets(intArrayOf(100, 100))
        val screen = WidgetResizeFragment.newInstance(widget, LauncherHostViewProvider { hostView }, 40f)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "resize").addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()

        screen.callFinish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNull(activity.supportFragmentManager.findFragmentByTag("resize"))
    }
}
