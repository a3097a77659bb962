package com.normevia.withu.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtaza.utils.ColorUtil;

/**
 * Shows a drawable (palette, wallpaper or picture) fitted into the view and picks the colour of
 * the pixel under the finger. A ring marks the picked point.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    /**
     * The drawable as drawn at the view's size; colours are read from it.
     */
    private Bitmap bitmap;
    private int color;
    private float markX = -1;
    private float markY = -1;
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    /**
     * Replaces the picture; the mark is cleared, the last picked colour stays.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        markX = -1;
        markY = -1;
        render();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /**
     * AARRGGBB, upper case, without '#'.
     */
    public String getHexColor() {
        return ColorUtil.toHex(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render();
    }

    /**
     * Draws the drawable centred and scaled to fit, keeping its aspect ratio; a drawable without
     * an intrinsic size fills the view.
     */
    private void render() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, w, h);
        } else {
            float scale = Math.min((float) w / dw, (float) h / dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (w - sw) / 2;
            int top = (h - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        }
        drawable.draw(new Canvas(bitmap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (markX >= 0 && markY >= 0) {
            float radius = 12 * getResources().getDisplayMetrics().density;
            // The ring is dark on light colours and light on dark ones, so it stays visible.
            ringPaint.setColor(ColorUtil.isLightColor(color) ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(markX, markY, radius, ringPaint);
        }
    }

    /**
     * Points outside the picture (transparent pixels, e.g. the margins of a fitted image) pick
     * nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int x = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) event.getX()));
                int y = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) event.getY()));
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) != 0) {
                    markX = x;
                    markY = y;
                    color = pixel;
                    invalidate();
                    if (onColorChangedListener != null) {
                        onColorChangedListener.onColorChanged(pixel);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
