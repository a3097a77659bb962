package app.launcher.icon.config.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Fades of an overlay view; each returns the started animation so that it can be cancelled.
 */
object TransitionHelper {

    /**
     * Makes [view] visible and fades it in over [duration] ms.
     */
    fun fadeIn(view: View, duration: Long): AnimatorSet {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        return AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
            this.duration = duration
            start()
        }
    }

    /**
     * Fades [view] out over [duration] ms and makes it gone at the end, unless cancelled.
     */
    fun fadeOut(view: View, duration: Long): AnimatorSet {
        return AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f))
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) view.visibility = View.GONE
                }
            })
            start()
        }
    }
}
