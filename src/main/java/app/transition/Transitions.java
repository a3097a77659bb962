package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Transitions of panels that come and go inside a screen.
 */
public final class Transitions {

    private Transitions() {
    }

    /**
     * Slides a bottom panel open or shut by growing its height from 0 to its content height, or
     * shrinking it to 0. A shut panel keeps height 0, so a height above 0 means it is open.
     */
    public static final class Slide {

        private Slide() {
        }

        public static void slide(Activity activity, View view, boolean hide, int duration) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            int target = 0;
            if (!hide) {
                int width = view.getWidth() > 0 ? view.getWidth() : activity.getWindow().getDecorView().getWidth();
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                target = view.getMeasuredHeight();
            }
            ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // An open panel follows its content again, e.g. a changed bottom padding.
                    if (!hide) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(params);
                    }
                }
            });
            animator.start();
        }
    }
}
