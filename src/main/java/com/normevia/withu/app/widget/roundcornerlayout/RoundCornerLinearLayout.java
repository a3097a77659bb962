/*
 * Clips a LinearLayout's children to a rectangle with per-corner radii, using the same eight-entry
 * radius array as the other round-corner layouts. No constructor here sets the corner flags or the
 * radius, so they keep their defaults of false and 0. Every pair therefore stays zero and the clip
 * is a plain rectangle the size of the canvas.
 */
package com.normevia.withu.app.widget.roundcornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundCornerLinearLayout extends LinearLayout {
    private boolean topLeftRounded;
    private boolean topRightRounded;
    private boolean bottomLeftRounded;
    private boolean bottomRightRounded;
    private float cornerRadius;
    /**
     * Pairs of (x, y) radii for top-left, top-right, bottom-right and bottom-left, in that order.
     */
    float[] cornerRadii = new float[8];
    RectF roundRect = new RectF();
    Path clipPath = new Path();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        // addRoundRect appends to the reused path, so it must be emptied before each frame's shape
        // is added.
        clipPath.reset();
        roundRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // Cleared on each draw so that only corners enabled now receive a radius.
        cornerRadii[0] = 0;
        cornerRadii[1] = 0;
        cornerRadii[2] = 0;
        cornerRadii[3] = 0;
        cornerRadii[4] = 0;
        cornerRadii[5] = 0;
        cornerRadii[6] = 0;
        cornerRadii[7] = 0;
        if (topLeftRounded) {
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
        }
        if (topRightRounded) {
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
        }
        if (bottomRightRounded) {
            cornerRadii[4] = cornerRadius;
            cornerRadii[5] = cornerRadius;
        }
        if (bottomLeftRounded) {
            cornerRadii[6] = cornerRadius;
            cornerRadii[7] = cornerRadius;
        }
        // The clip covers only what super.dispatchDraw draws, which means the children and not the
        // background.
        clipPath.addRoundRect(roundRect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Restores the save from the start so the clip does not reach later drawing on this
        // canvas.
        canvas.restoreToCount(count);
    }

    protected RoundCornerLinearLayout() {
        super(null);
    }

    public RoundCornerLinearLayout(Context context) {
        super(context);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
