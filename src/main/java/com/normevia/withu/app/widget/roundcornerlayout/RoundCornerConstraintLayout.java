/*
 * Clips a ConstraintLayout's children to a rectangle whose corners can each be rounded. The radius
 * and per-corner switches come from styled attributes at inflation. readAttributes runs once in
 * the constructor and fixes the flags and radius. dispatchDraw rebuilds the clip path from them on
 * every draw and restores the canvas afterwards. Only child drawing is clipped; the background is
 * drawn before dispatchDraw, so its corners stay square.
 */
package com.normevia.withu.app.widget.roundcornerlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.Styleable;

public class RoundCornerConstraintLayout extends ConstraintLayout {
    /**
     * All four corners are rounded by default when the attributes say nothing.
     */
    private boolean topLeftRounded = true;
    private boolean topRightRounded = true;
    private boolean bottomLeftRounded = true;
    private boolean bottomRightRounded = true;
    /**
     * readAttributes treats this as dp to form the default, then replaces it with the resolved
     * radius in pixels.
     */
    private float cornerRadius = 16;

    /**
     * Four (x, y) radius pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    final float[] cornerRadii = new float[8];
    final RectF roundRect = new RectF(0, 0, 0, 0);
    final Path clipPath = new Path();

    public RoundCornerConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // Renders through a software layer, so the path clip is applied by the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private float dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }


    private void readAttributes(AttributeSet attrs) {
        // Converted before the field is overwritten below; at a density of 2.0, the default of 16
        // becomes 32 px.
        final float defaultCornerRadius = dpToPx(cornerRadius);
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.ZhaoRoundCornerLayout);
        cornerRadius = attributes.getDimension(Styleable.ZhaoRoundCornerLayout_cornerRadius, defaultCornerRadius);

        // A shared top value overrides the separate left and right values. A missing attribute
        // means rounded.
        if (attributes.hasValue(Styleable.ZhaoRoundCornerLayout_topEnabled)) {
            topLeftRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_topEnabled, true);
            topRightRounded = topLeftRounded;
        } else {
            topLeftRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_topLeftEnabled, true);
            topRightRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_topRightEnabled, true);
        }

        if (attributes.hasValue(Styleable.ZhaoRoundCornerLayout_bottomEnabled)) {
            bottomLeftRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_bottomEnabled, true);
            bottomRightRounded = bottomLeftRounded;
        } else {
            bottomLeftRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_bottomLeftEnabled, true);
            bottomRightRounded = attributes.getBoolean(Styleable.ZhaoRoundCornerLayout_bottomRightEnabled, true);
        }

        // The TypedArray must be recycled once read, and nothing reads it after this point.
        attributes.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        // addRoundRect appends to the path, so without this reset each frame would stack another
        // shape onto the clip.
        clipPath.reset();

        roundRect.set(0, 0, canvas.getWidth(), canvas.getHeight());

        // The array is reused on every draw, so all entries are cleared before the enabled corners
        // are filled in.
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

        // Example: radius 32 with only the top corners enabled gives 32,32,32,32,0,0,0,0, which
        // means a rounded top and a square bottom.
        clipPath.addRoundRect(roundRect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.dispatchDraw(canvas);
        // Undoes the clip so later drawing on this canvas is not cut to the rounded shape.
        canvas.restoreToCount(count);
    }
}
