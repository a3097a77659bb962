package com.normevia.assistant.accessbility.floatball

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.speech.NluManager
import com.normevia.assistant.accessbility.PopooAccessibilityService
import com.normevia.assistant.app.AppConfig
import com.normevia.soapoo.R
import com.normevia.soapoo.soapoo.activity.HomeStart
import com.normevia.soapoo.soapoo.activity.SoapooActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The float ball that Popoo shows over other apps, its gestures handled by the accessibility service. */
@RunWith(RobolectricTestRunner::class)
class FloatBallAccessibilityTest {
    companion object {
        /** The app may draw over other apps before it starts (the application starts before each test's own set-up). */
        @BeforeClass @JvmStatic
        fun allowOverlays() = ShadowSettings.setCanDrawOverlays(true)
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        (NluManager.getLazyInstance().value as NluManager).release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapSetToOpenAndListenBringsTheHomeUpListening() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Chat mode (the settings switch) off: no chat bot here, so no token is asked for.
        AppConfig.getInstance().setChatModeEnabled(false)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val home = Robolectric.buildActivity(SoapooActivity::class.java, intent.setClassName(resolved.packageName, resolved.name)).setup()
        Robolectric.setupService(PopooAccessibilityService::class.java)
        val windows = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val ball = Shadow.extract<ShadowWindowManagerImpl>(windows).views.filterIsInstance<FloatBallView>().single()

        // A tap's action is settings_accessibility item 12, 打开并开始聆听, unless the user sets another.
        val now = SystemClock.uptimeMillis()
        val touchArea = ball.findViewById<View>(R.id.img_bg)
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The platform hands the started TARGET_MAIN intent to the running (singleTask) home.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(resolved.name, opened.component?.className)
        home.newIntent(opened)

        val listening = HomeStart.waitFor({ ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let {
            Shadow.extract<ShadowSpeechRecognizer>(it).lastRecognizerIntent } }) { it != null }
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening?.action)
    }
}
