/*
 * Shifts the list item that a dragged item is passing over. The class is registered as an item
 * decoration, so onDraw runs on each frame. It measures how far the dragged holder (holder, from
 * the base class) has moved across the target set through setSwipedItem, eases that value and
 * translates the target's view by it. setStartOffset records where the drag began. clearSwipe
 * detaches the decoration, settles the target and wipes all state.
 */
package app.recyclerview.swipe;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

class SwipeAnimator extends ItemAnimatorBase {

    private final Rect decorInsets = new Rect();
    private final Rect marginInsets = new Rect();
    /**
     * Decoration offsets of the dragged item, taken once in the constructor. applyTranslation adds
     * them to config's size to get the slot size.
     */
    private final Rect decorBounds = new Rect();

    /**
     * Drag origin. Progress is the dragged view's left or top minus these values.
     */
    private int startX;
    private int startY;
    private SwipeConfig config;

    private RecyclerView.ViewHolder swipedHolder;
    private Interpolator interpolator;
    private boolean decorationAttached;
    private boolean snapPending;
    private float currentProgress;
    private float targetProgress;

    public SwipeAnimator(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SwipeConfig config) {
        super(recyclerView, holder);
        this.config = config;
        com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils.getDecorationOffsets(recyclerView.getLayoutManager(), holder.itemView, decorBounds);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder source = holder;
        RecyclerView.ViewHolder target = swipedHolder;
        // This block runs only while both holders exist and the dragged item's id equals
        // config.targetItemId. After clearSwipe, holder is null, so the check stops before config
        // is read.
        if (source != null && target != null && source.getItemId() == config.targetItemId) {
            targetProgress = computeProgress(source, target);
            // The first frame after a target change jumps straight to the target value
            float smoothed = snapPending ? targetProgress : lerp(currentProgress, targetProgress);
            snapPending = false;
            currentProgress = smoothed;
            applyTranslation(source, target, currentProgress);
        }
    }

    public void attachDecoration() {
        if (decorationAttached) {
            return;
        }
        recyclerView.addItemDecoration(this, 0);
        decorationAttached = true;
    }

    public void setStartOffset(int x, int y) {
        this.startX = x;
        this.startY = y;
    }

    public void onItemRemoved(RecyclerView.ViewHolder holder) {
        if (holder == swipedHolder) {
            setSwipedItem(null);
        }
    }

    public void clearSwipe(boolean animate) {
        if (decorationAttached) {
            recyclerView.removeItemDecoration(this);
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.endAnimations();
        }
        recyclerView.stopScroll();
        if (swipedHolder != null) {
            // Applies the last eased progress once more, then resetItemView restores the target
            // view, animated or not.
            applyTranslation(holder, swipedHolder, currentProgress);
            resetItemView(swipedHolder.itemView, 1f, 1f, 0f, 1f, animate);
            swipedHolder = null;
        }
        // Nulling holder makes every later onDraw skip its work. config has no setter, so a new
        // swipe needs a new animator.
        holder = null;
        startX = 0;
        startY = 0;
        currentProgress = 0;
        targetProgress = 0;
        decorationAttached = false;
        config = null;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setSwipedItem(RecyclerView.ViewHolder holder) {
        // Passing the same holder again does nothing, so easing goes on without a snap. The
        // previous target runs a 10 ms animation back to zero translation. The new target's
        // animations are cancelled so they cannot fight the translation set on each frame.
        if (swipedHolder == holder) {
            return;
        }
        if (swipedHolder != null) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(swipedHolder.itemView);
            animator.cancel();
            animator.setDuration(10)
                    .translationX(0)
                    .translationY(0)
                    .setListener(resetListener)
                    .start();
        }
        swipedHolder = holder;
        if (swipedHolder != null) {
            ViewCompat.animate(swipedHolder.itemView).cancel();
        }
        snapPending = true;
    }

    // Eases the current value toward the target and snaps once it is close enough
    private static float lerp(float current, float target) {
        // Covers 30% of the remaining gap per frame. Going from 0 toward 1 gives 0.3, then 0.51,
        // then 0.657. From 0.995 the raw value is 0.9965, which is within 0.01 of 1, so it returns
        // exactly 1.
        float interpolated = current * 0.7f + target * 0.3f;
        return Math.abs(interpolated - target) < 0.01f ? target : interpolated;
    }

    // How far (0..1) the dragged item has moved across the target item along the layout orientation
    private float computeProgress(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        View targetView = target.itemView;
        int sourcePos = source.getLayoutPosition();
        int targetPos = target.getLayoutPosition();
        com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils.getDecorationOffsets(recyclerView.getLayoutManager(), targetView, decorInsets);
        com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils.getLayoutMargins(targetView, marginInsets);
        // The target's full slot is its view size plus its layout margins and decoration offsets
        // on both sides. A zero size yields 0 rather than a division by zero.
        int totalHeight = targetView.getHeight() + marginInsets.top + marginInsets.bottom + decorInsets.top + decorInsets.bottom;
        int totalWidth = targetView.getWidth() + marginInsets.left + marginInsets.right + decorInsets.left + decorInsets.right;
        float horizontal = totalWidth != 0 ? (source.itemView.getLeft() - startX) / (float) totalWidth : 0f;
        float vertical = totalHeight != 0 ? (source.itemView.getTop() - startY) / (float) totalHeight : 0;
        int orientation = com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils.getOrientation(recyclerView);
        float progress;
        // Example with orientation 1, source at or before the target, and a 100 px slot. Top moved
        // up 30 px gives -0.3 + 1 = 0.7. Top moved down 50 px gives 1.5, which is clamped to 1.
        // Any orientation other than 0 or 1 gives 0.
        if (orientation == 1) {
            progress = vertical;
            if (sourcePos <= targetPos) {
                progress += 1f;
            }
        } else if (orientation == 0) {
            progress = sourcePos > targetPos ? horizontal : horizontal + 1f;
        } else {
            progress = 0;
        }
        return Math.min(Math.max(progress, 0), 1f);
    }

    private void applyTranslation(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target, float progress) {
        View targetView = target.itemView;
        int sourcePos = source.getLayoutPosition();
        int targetPos = target.getLayoutPosition();
        int totalHeight = config.height + config.insets.top + config.insets.bottom + decorBounds.top + decorBounds.bottom;
        int totalWidth = config.width + config.insets.left + config.insets.right + decorBounds.left + decorBounds.right;
        float scale = progress;
        if (interpolator != null) {
            scale = interpolator.getInterpolation(scale);
        }
        int orientation = com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils.getOrientation(recyclerView);
        // Example with orientation 1, source at or before the target, totalHeight 120 and no
        // interpolator. Progress 0.25 becomes -0.75, so translationY is -90. With the source after
        // the target it stays 0.25, so translationY is 30. Other orientations leave the view
        // untouched.
        if (orientation != 0) {
            if (orientation == 1) {
                if (sourcePos <= targetPos) {
                    scale -= 1f;
                }
                targetView.setTranslationY(scale * totalHeight);
            }
        } else {
            if (sourcePos <= targetPos) {
                scale -= 1f;
            }
            targetView.setTranslationX(scale * totalWidth);
        }
    }

    /**
     * One listener is shared by all instances. On end it detaches itself so later animations of
     * that view don't trigger it, and it pins both translations to 0.
     */
    private static final ViewPropertyAnimatorListener resetListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    };
}
