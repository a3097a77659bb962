package com.normevia.withu.app.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that takes the whole width it is given and the height that keeps its drawable's
 * aspect ratio, e.g. a 400×200 preview in a 1000 px row is 1000×500. Without a drawable of known
 * size, or without a width to fill, it measures as a plain ImageView.
 */
public class MatchWidthImageView extends ImageView {

    public MatchWidthImageView(Context context) {
        super(context);
    }

    public MatchWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((long) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
