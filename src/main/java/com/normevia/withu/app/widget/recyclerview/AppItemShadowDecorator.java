/*
 * Draws a nine-patch shadow behind each qualifying RecyclerView child. The shadow reaches past the
 * child's edges by the drawable's own padding and moves with the child's translation, so it
 * follows items that are being dragged or animated. onDraw walks the attached children and filters
 * them through shouldDrawShadow. It reuses the single drawable for every child by resetting its
 * bounds just before each draw.
 */
package com.normevia.withu.app.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;

public class AppItemShadowDecorator extends ItemShadowDecorator {

    /**
     * Kept here as well as in the superclass because onDraw below sets its bounds and draws it
     * directly.
     */
    private NinePatchDrawable shadowDrawable;
    private Rect shadowPadding;
    private boolean drawTransparentBackgrounds;

    public AppItemShadowDecorator(NinePatchDrawable shadow, boolean drawTransparentBackgrounds) {
        super(shadow, drawTransparentBackgrounds);
        this.shadowDrawable = shadow;
        // Read once; each side of this padding is how far the shadow reaches beyond that side of a
        // child.
        this.shadowPadding = new Rect();
        shadow.getPadding(this.shadowPadding);
        this.drawTransparentBackgrounds = drawTransparentBackgrounds;
    }

    /**
     * Skips views that are not visible, not fully opaque, or have no background. It also skips a
     * ColorDrawable background with alpha 0 unless drawTransparentBackgrounds is true. Any other
     * drawable type passes, however transparent it is.
     */
    private boolean shouldDrawShadow(View child) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (ViewCompat.getAlpha(child) != 1f) {
            return false;
        }

        final Drawable viewBackground = child.getBackground();

        if (viewBackground == null) {
            return false;
        }

        if (!drawTransparentBackgrounds) {
            if (viewBackground instanceof ColorDrawable) {
                if (((ColorDrawable) viewBackground).getAlpha() == 0) {
                    return false;
                }
            }
        }

        return true;
    }
    
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No space is reserved for the shadow, so it overlaps neighbouring items and list padding
        // instead of pushing items apart.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (!shouldDrawShadow(child)) {
                continue;
            }

            // Adding 0.5 before truncating rounds a non-negative translation to the nearest pixel,
            // so 2.6 becomes 3.
            final int tx = (int) (ViewCompat.getTranslationX(child) + 0.5F);
            final int ty = (int) (ViewCompat.getTranslationY(child) + 0.5F);

            // Example: child left 100, padding left 6 and translationX 3 give a shadow left edge
            // of 3 + 94 = 97.
            final int left = child.getLeft() - shadowPadding.left;
            final int right = child.getRight() + shadowPadding.right;
            final int top = child.getTop() - shadowPadding.top;
            final int bottom = child.getBottom() + shadowPadding.bottom;

            shadowDrawable.setBounds(
                    tx + left,
                    ty + top,
                    tx + right,
                    ty + bottom);

            shadowDrawable.draw(canvas);
        }
    }
}
