package app.common.base.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/**
 * How search rows come into view.
 */
object SearchTransition {

    /**
     * Fades [view] in ([show]) or out over [duration] ms, as a transition of the activity's window.
     */
    fun animate(activity: Activity, view: View, show: Boolean, duration: Long) {
        TransitionManager.beginDelayedTransition(activity.window.decorView as ViewGroup, Fade().setDuration(duration))
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows [view] sliding down from [distance] px above its place; [listener] hears the animation.
     */
    fun animate(view: View, listener: Animator.AnimatorListener?, distance: Int) {
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -distance.toFloat(), 0f).apply {
            listener?.let { addListener(it) }
            start()
        }
    }
}
