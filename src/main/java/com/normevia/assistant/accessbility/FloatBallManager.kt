package com.normevia.assistant.accessbility

import android.content.Context
import android.view.WindowManager
import app.assistant.state.AssistantState
import com.normevia.assistant.accessbility.floatball.FloatBallView
import com.normevia.assistant.app.settings.AssistantSettings

/**
 * Holds at most one ball window; the first call that needs the WindowManager caches it for later
 * calls.
 */
object FloatBallManager {
    private var windowManager: WindowManager? = null
    private var floatBallView: FloatBallView? = null

    /**
     * The context is dereferenced only on the first call, when nothing is cached yet, so that call
     * must pass a non-null context.
     */
    private fun getWindowManager(context: Context?): WindowManager? {
        if (windowManager == null) {
            windowManager =
                context!!.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager
    }

    fun removeFloatBall(context: Context) {
        if (floatBallView != null) {
            // The position is saved only when both coordinates are nonzero. A ball at x 0 or y 0
            // keeps the previously saved position.
            if (floatBallView?.getLayoutX() != 0 && floatBallView?.getLayoutY() != 0) {
                AssistantSettings.INSTANCE.saveBallPosition(arrayOf(
                    floatBallView?.getLayoutX() ?: -1,
                    floatBallView?.getLayoutY() ?: -1
                ))
            }
            // The listener is cleared first so that no callback reaches the caller while the view
            // is torn down.
            floatBallView?.setListener(null)
            // NONE falls into the catch-all branch of setStatus, which cancels and drops the pulse
            // animator.
            floatBallView?.setStatus(AssistantState.NONE)
            getWindowManager(context)?.removeView(floatBallView)
            floatBallView = null
        }
    }
}
