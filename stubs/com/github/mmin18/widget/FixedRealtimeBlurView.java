package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the realtimeblurview library's view (com.github.mmin18:realtimeblurview, not served):
 * instead of blurring what lies behind it, it draws its overlay colour as a translucent layer.
 */
public class FixedRealtimeBlurView extends View {
    private float blurRadius;
    private int overlayColor = 0xAAFFFFFF;

    public FixedRealtimeBlurView(Context context) {
        this(context, null);
    }

    public FixedRealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    /**
     * Frees the blur buffers in the library; here it only redraws.
     */
    public void release() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
