package app.launcher.core.common.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Slides a floating panel (a fab menu) down out of sight and back up into place.
 */
public final class TransitionHelper {

    public static final TransitionHelper instance = new TransitionHelper();

    private static final long DURATION = 200L;

    private TransitionHelper() {
    }

    /**
     * Slides the view down by distance pixels; with hideAtEnd it turns invisible once there.
     */
    public void hide(View view, int distance, boolean hideAtEnd) {
        view.animate().translationY(distance).setDuration(DURATION).setListener(null)
                .withEndAction(() -> {
                    if (hideAtEnd) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    /**
     * Slides the view back to its place; a hidden view first comes back distance pixels below it.
     */
    public void show(View view, float distance, Animator.AnimatorListener listener) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setTranslationY(distance);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().translationY(0f).setDuration(DURATION).setListener(listener).start();
    }
}
