package app.recyclerview.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration tied to one dragged item, which can put an item view back to rest (no
 * translation, the given scale, rotation and alpha).
 */
abstract class ItemAnimatorBase extends RecyclerView.ItemDecoration {
    private static final long RESET_DURATION = 200;

    protected final RecyclerView recyclerView;
    protected RecyclerView.ViewHolder holder;

    ItemAnimatorBase(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }

    /**
     * Animated only when asked and the view is away from rest by at least a pixel; otherwise set
     * at once.
     */
    protected void resetItemView(View view, float scaleX, float scaleY, float rotation, float alpha, boolean animate) {
        boolean moved = Math.abs(view.getTranslationX()) >= 1f || Math.abs(view.getTranslationY()) >= 1f;
        if (animate && moved) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
            animator.setDuration(RESET_DURATION)
                    .translationX(0f)
                    .translationY(0f)
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .rotation(rotation)
                    .alpha(alpha)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View v) {
                        }

                        @Override
                        public void onAnimationEnd(View v) {
                            ViewCompat.animate(v).setListener(null);
                            v.setTranslationX(0f);
                            v.setTranslationY(0f);
                        }

                        @Override
                        public void onAnimationCancel(View v) {
                        }
                    })
                    .start();
        } else {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
            view.setRotation(rotation);
            view.setAlpha(alpha);
        }
    }
}
