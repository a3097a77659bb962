package com.normevia.assistant.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import app.receiver.BroadcastRegistrar
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.utils.DimenUtils
import com.normevia.assistant.accessbility.floatball.FloatBallView
import com.normevia.assistant.app.AppConfig
import com.normevia.soapoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class PopooSettingsActivityTest {
    private fun balls(): List<FloatBallView> {
        val windows = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(windows).views.filterIsInstance<FloatBallView>()
    }

    /** FloatBallManager keeps the first WindowManager it gets, so one test drives the ball. */
    @Test
    fun theBallIsAWindowWhileTheAssistantIsEnabledItsTapGoesToTheServiceAndItDragsAfterALongPress() {
        ShadowSettings.setCanDrawOverlays(true)
        AppConfig.getInstance().setPopooEnabled(false)
        val screen = Robolectric.buildActivity(PopooSettingsActivity::class.java).setup().get()
        val enabled = screen.findViewById<WithSwitchButtonTextView>(R.id.wsbtvPopooEnabled)
        val heard = mutableListOf<String?>()
        BroadcastRegistrar.register(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { heard += intent?.action }
        }, "com.normevia.floatball.onclick")

        enabled.setChecked(true)
        val ball = balls().single()
        val now = SystemClock.uptimeMillis()
        val touchArea = ball.findViewById<android.view.View>(R.id.img_bg)
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("com.normevia.floatball.onclick"), heard)

        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        Thread.sleep(310)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, 200f, 300f, 0))
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 200f, 300f, 0))
        val params = ball.layoutParams as WindowManager.LayoutParams
        val offset = DimenUtils.dp(25f)
        assertEquals(listOf(200 - offset, 300 - offset), listOf(params.x, params.y))

        enabled.setChecked(false)
        assertTrue(balls().isEmpty())
        assertEquals(false, AppConfig.getInstance().isPopooEnabled)
    }
}
