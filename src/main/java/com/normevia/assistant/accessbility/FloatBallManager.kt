/*
 * Keeps at most one floating ball window on screen and turns its gestures into broadcasts.
 * addFloatBall builds overlay window parameters, restores a stored "x,y" position, wires the
 * gesture listener and adds the view. removeFloatBall saves the ball's last drag position,
 * detaches it and removes the window. Both share the cached WindowManager and the floatBallView
 * field, which stays null until a ball is added and is reset on removal.
 */
package com.normevia.assistant.accessbility

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import app.assistant.state.AssistantState
import app.kit.prefs.PrefStore
import app.receiver.BroadcastRegistrar
import com.normevia.assistant.accessbility.floatball.FloatBallView
import com.normevia.assistant.app.settings.AssistantSettings
import overlay.permission.util.OverlayPermissionUtils

object FloatBallManager {
    private var windowManager: WindowManager? = null
    private var floatBallView: FloatBallView? = null

    /**
     * Caches the window service of the application context on first use; the context must be
     * non-null on that first call, and later calls ignore it.
     */
    private fun getWindowManager(context: Context?): WindowManager? {
        if (windowManager == null) {
            windowManager =
                context!!.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager
    }

    /**
     * The ball's gestures go to the accessibility service as its com.normevia.floatball.* actions.
     */
    private val gestures = object : FloatBallView.Listener {
        override fun onClick() = send("onclick")
        override fun onLongPress() = send("onlongclick")
        override fun onDockBottom() = send("ondown")
        override fun onDockTop() = send("onup")
        override fun onDockLeft() = send("onleft")
        override fun onDockRight() = send("onright")
    }

    /**
     * The action is set on the registrar instance right before each send, so every broadcast
     * carries the gesture that fired it.
     */
    private fun send(gesture: String) {
        val registrar = BroadcastRegistrar.getInstance()
        registrar.setAction("com.normevia.floatball.$gesture")
        registrar.send()
    }

    /**
     * Shows the ball over other apps at the position removeFloatBall saved. Needs the permission
     * to draw over other apps; without it, or with a ball already shown, nothing happens.
     */
    fun addFloatBall(context: Context) {
        if (floatBallView != null || !OverlayPermissionUtils.hasPermission(context)) {
            return
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // With top-start gravity, x and y are offsets from the screen's top-left corner, the same
        // frame FloatBallView uses when it writes dragged coordinates into these params.
        params.gravity = Gravity.TOP or Gravity.START
        // The stored value is "x,y"; a value without exactly two parts keeps the 0,0 default, and
        // a non-numeric part makes toInt throw.
        val position = PrefStore(context, "popoo_config").getString("floatBallViewPosition", null)?.split(",")
        if (position != null && position.size == 2) {
            params.x = position[0].toInt()
            params.y = position[1].toInt()
        }
        val ball = FloatBallView(context.applicationContext)
        ball.setListener(gestures)
        ball.setStatus(AssistantState.NORMAL)
        ball.setWindowLayoutParams(params)
        getWindowManager(context)?.addView(ball, params)
        floatBallView = ball
    }

    fun removeFloatBall(context: Context) {
        if (floatBallView != null) {
            // Saves only when both coordinates are nonzero, so a ball that was never dragged,
            // whose layoutX and layoutY are still 0, leaves the stored position alone.
            if (floatBallView?.getLayoutX() != 0 && floatBallView?.getLayoutY() != 0) {
                AssistantSettings.INSTANCE.saveBallPosition(arrayOf(
                    floatBallView?.getLayoutX() ?: -1,
                    floatBallView?.getLayoutY() ?: -1
                ))
            }
            // Clearing the listener and switching to NONE, which cancels any pulse, happen before
            // the window goes; nulling the field lets addFloatBall show a new ball.
            floatBallView?.setListener(null)
            floatBallView?.setStatus(AssistantState.NONE)
            getWindowManager(context)?.removeView(floatBallView)
            floatBallView = null
        }
    }
}
