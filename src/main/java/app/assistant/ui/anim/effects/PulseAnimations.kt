package app.assistant.ui.anim.effects

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * The breathing of the assistant's ball: the view fades to 40 % and back, again and again.
 */
object PulseAnimations {

    /**
     * Starts the pulse on the view and returns it so the caller can cancel it; null without a view.
     */
    fun createPulse(view: View?): ObjectAnimator? {
        if (view == null) {
            return null
        }
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}
