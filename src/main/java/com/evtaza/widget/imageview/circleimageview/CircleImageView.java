/*
 * Draws its image as a circle, with an optional solid fill behind it and a stroked border ring on
 * top. Each image setter turns the drawable into a bitmap, and refreshDrawing then builds a
 * BitmapShader, the border geometry and a centre-crop shader matrix. Sizes come from the view's
 * width and height, so onSizeChanged reruns the same setup. The isReady and isPendingSetup flags
 * let calls that arrive before initialize be recorded and replayed once the constructor finishes.
 * onDraw then draws three concentric circles from the stored radii and paints.
 */
package com.evtaza.widget.imageview.circleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.view.Styleables;

public class CircleImageView extends AppCompatImageView {
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * imageBounds is the area the picture fills, and borderBounds is the whole view.
     * refreshDrawing copies borderBounds into imageBounds and then may inset it, so
     * updateBorderPaint must run first.
     */
    private final RectF imageBounds = new RectF();
    private final RectF borderBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();

    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * This is the default border colour, also used as the attribute fallback in the constructor.
     */
    private int borderColor = -16777216;
    /**
     * borderCropPx is the number of pixels trimmed from each side of the bitmap's shorter edge
     * before it becomes the shader. At 0, the bitmap is used as is.
     */
    private int borderCropPx = 0;
    private int borderWidth = 0;
    private int solidColor = 0;

    private float borderRadius;
    private float circleRadius;

    private Bitmap sourceBitmap;

    private boolean borderOverlay;
    /**
     * These flags and sourceBitmap have no initializers. Values set by a setter during the
     * superclass constructor are therefore not overwritten when field initializers run. The final
     * Paint and RectF fields are still null at that time, which is why refreshDrawing must not
     * touch them until isReady is true.
     */
    private boolean isReady;
    private boolean isPendingSetup;

    private BitmapShader shader;
    private ColorFilter colorFilter;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CircleImageView, defStyle, 0);
        this.borderWidth = a.getDimensionPixelSize(Styleables.CircleImageView_border_width, 0);
        this.borderCropPx = a.getDimensionPixelSize(Styleables.CircleImageView_border_crop, 0);
        this.borderColor = a.getColor(Styleables.CircleImageView_border_color, -16777216);
        this.solidColor = a.getColor(Styleables.CircleImageView_solid_color, 0);
        this.borderOverlay = a.getBoolean(Styleables.CircleImageView_border_overlay, false);
        a.recycle();
        this.initialize();
    }

    /**
     * Takes a centred square whose side is the shorter edge minus twice borderCropPx. Example:
     * 200x100 with borderCropPx 10 gives edge 80, xOffset 60, yOffset 10. The edge must stay
     * positive, because createBitmap rejects a non-positive width.
     */
    private Bitmap cropToSquare(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        int edge = width > height ? height : width;
        int newBorderCropPx = this.borderCropPx * 2;
        edge -= newBorderCropPx;

        int xOffset = (width - edge) / 2;
        int yOffset = (height - edge) / 2;

        return Bitmap.createBitmap(source, xOffset, yOffset, edge, edge, null, false);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is returned as is. A ColorDrawable is rendered into a 2x2
        // bitmap, which the shader scales up to a flat colour.
        if (drawable instanceof BitmapDrawable) {
            bitmap= ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
                } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
                } else {
                    return null;
                }

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError error) {
                Log.e("APP", error.getMessage());
                return null;
            }
        }

        return bitmap;
    }


    private void initialize() {
        // super is called directly because this class's setScaleType only checks its argument and
        // does not store it.
        super.setScaleType(defaultScaleType);
        this.isReady = true;
        if (this.isPendingSetup) {
            this.refreshDrawing();
            this.isPendingSetup = false;
        }
    }

    /**
     * Requires sourceBitmap to be non-null, which refreshDrawing checks. The stored size is the
     * cropped size, so updateShaderMatrix scales the cropped square. CLAMP repeats the edge pixels
     * beyond the bitmap.
     */
    private void updateShader() {
        Bitmap bitmap = this.sourceBitmap;
        if (this.borderCropPx > 0) {
            bitmap = this.cropToSquare(bitmap);
        }
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapWidth = bitmap.getWidth();
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setShader(this.shader);
    }

    private void updateBorderPaint() {
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth((float) this.borderWidth);
        this.borderBounds.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
        // The radius subtracts half the stroke width because a stroke is centred on its path.
        // Example: a 100x80 view with border 4 gives min(38, 48) = 38, so the ring spans 36 to 40
        // from the centre and its outer edge meets the view's half-height.
        this.borderRadius = Math.min((this.borderBounds.height() - (float) this.borderWidth) / 2.0F, (this.borderBounds.width() - (float) this.borderWidth) / 2.0F);
    }

    private void updateFillPaint() {
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.solidColor);
    }

    /**
     * The call order matters: updateShader sets the bitmap size and updateBorderPaint sets
     * borderBounds, and both are read below.
     */
    private void refreshDrawing() {
        if (!this.isReady) {
            this.isPendingSetup = true;
        } else {
            // With no bitmap, the image is cleared and the previous radii stay in place.
            if (this.sourceBitmap == null) {
                this.shader = null;
                this.bitmapPaint.setShader(null);
                this.invalidate();
                return;
            }
            this.updateShader();
            this.updateBorderPaint();
            this.updateFillPaint();
            this.imageBounds.set(this.borderBounds);

            // Example: a 100x80 view with border 4 insets to 92x72 starting at (4,4), giving
            // circleRadius 36, which meets the ring's inner edge. With overlay on, the radius is
            // 40 and the ring covers the image's rim.
            if (!this.borderOverlay) {
                this.imageBounds.inset((float) this.borderWidth, (float) this.borderWidth);
            }

            this.circleRadius = Math.min(this.imageBounds.height() / 2.0F, this.imageBounds.width() / 2.0F);
            this.updateShaderMatrix();
            this.invalidate();
        }
    }

    private void updateShaderMatrix() {
        this.shaderMatrix.set(null);
        float scale;
        float dx;
        float dy;
        // This compares aspect ratios by cross-multiplying. A relatively wider bitmap is scaled to
        // the height and centred horizontally, and otherwise to the width. Example: a 200x100
        // bitmap in 92x72 gives 14400 > 9200, so scale 0.72 and dx = (92 - 144) / 2 = -26.
        if ((float) this.bitmapWidth * this.imageBounds.height() > this.imageBounds.width() * (float) this.bitmapHeight) {
            scale = this.imageBounds.height() / (float) this.bitmapHeight;
            dx = (this.imageBounds.width() - (float) this.bitmapWidth * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = this.imageBounds.width() / (float) this.bitmapWidth;
            dx = 0.0F;
            dy = (this.imageBounds.height() - (float) this.bitmapHeight * scale) * 0.5F;
        }

        this.shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and then casting truncates toward zero, so -26 becomes (int) -25.5 = -25. The
        // left offset of 4 then gives -21. Adding imageBounds' origin keeps the picture aligned
        // with the inset circle.
        this.shaderMatrix.postTranslate((float) ((int) (dx + 0.5F)) + this.imageBounds.left, (float) ((int) (dy + 0.5F)) + this.imageBounds.top);
        this.shader.setLocalMatrix(this.shaderMatrix);
    }

    /**
     * The new colour takes effect at the next draw of the view, because this method does not
     * request one.
     */
    public void setSolidColor(int color) {
        this.solidColor = color;
        this.updateFillPaint();
    }

    /**
     * This overrides View.getSolidColor, which the framework consults when drawing fading edges,
     * so the fill colour also serves that purpose.
     */
    @Override
    public int getSolidColor() {
        return this.solidColor;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing true throws, and passing false is ignored.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.getDrawable() != null) {
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.circleRadius, this.fillPaint);
            if (this.shader != null) {
                canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.circleRadius, this.bitmapPaint);
            }
            if (this.borderWidth != 0) {
                canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.borderRadius, this.borderPaint);
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and matrix depend on the view size, so they are rebuilt on every size change.
        this.refreshDrawing();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter applies only to the image paint, not to the fill or the border. Passing the
        // same instance again skips the redraw.
        if (cf == this.colorFilter) {
            return;
        }
        this.colorFilter = cf;
        this.bitmapPaint.setColorFilter(this.colorFilter);
        this.invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each setter calls super first, so getDrawable reflects the new image before it is
        // converted and refreshDrawing runs.
        super.setImageBitmap(bm);
        this.sourceBitmap = bm;
        this.refreshDrawing();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.sourceBitmap = this.toBitmap(drawable);
        this.refreshDrawing();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        // The drawable is read back from getDrawable because super loads it from the resource id.
        this.sourceBitmap = this.toBitmap(this.getDrawable());
        this.refreshDrawing();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // As with a resource, super resolves the URI, and the result is read back through
        // getDrawable.
        this.sourceBitmap = this.toBitmap(this.getDrawable());
        this.refreshDrawing();
    }
}
