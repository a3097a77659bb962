/*
 * Helpers that rasterize drawables into bitmaps, resize them with a matrix, tint them through
 * DrawableCompat, reset their state and write bitmaps or resource images to files through
 * BitmapFileUtil. scaleDrawableToBitmap builds on drawableToBitmap.
 */
package com.evtaza.utils;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evtaza.utils.bitmap.BitmapFileUtil;
import com.evtaza.utils.log.Logger;

import java.io.File;

public class ScaleUtils {

    /**
     * Returns null when rasterizing gives no usable bitmap; otherwise each axis gets its own scale
     * from RatioUtils.ratio of target and source size, so the aspect ratio can change.
     */
    @Nullable
    public static Bitmap scaleDrawableToBitmap(Drawable drawable, int toWidth, int toHeight) {
        Bitmap bm = drawableToBitmap(drawable);
        if (bm == null || bm.isRecycled()) {
            return null;
        }
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(ConvertUtils.toFloat(RatioUtils.ratio(toWidth, width)),
                ConvertUtils.toFloat(RatioUtils.ratio(toHeight, height)));
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        return newbm;
    }

    /**
     * 染色
     */
    public static Drawable getTintedDrawable(@DrawableRes int resId, int alpha) {
        return tintDrawable(ResourceUtils.getDrawable(resId),
                ColorUtil.getColorStateList(alpha, alpha, alpha, alpha));
    }

    public static Drawable getTintedDrawable(@DrawableRes int resId, ColorStateList colorStateList) {
        return tintDrawable(ResourceUtils.getDrawable(resId), colorStateList);
    }

    /**
     * 染色
     */
    public static Drawable tintDrawable(Drawable src, ColorStateList color) {
        // Callers must use the returned wrapper, since the tint list is set on it rather than on
        // src.
        Drawable wrap = DrawableCompat.wrap(src);
        DrawableCompat.setTintList(wrap, color);
        return wrap;
    }

    /**
     * 保存drawable 到文件
     */
    public static File saveDrawableToFile(Drawable drawable, File file) {
        final Bitmap bitmap = BitmapFileUtil.drawableToBitmap(drawable);
        if (bitmap == null) {
            return null;
        }
        BitmapFileUtil.saveBitmap(bitmap, file);
        return file;
    }

    /**
     * 保存资源图片到文件
     *
     * @param resId    资源id
     * @param filePath 文件路径
     */
    public static String saveResourceToFile(int resId, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(), resId);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Any exception while saving yields null, so a non-null result means saveBitmap returned
        // normally.
        try {
            File file = new File(filePath);
            BitmapFileUtil.saveBitmap(bitmap, file);
            return filePath;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A zero-length state set; passing it to setState clears pressed, focused and similar states,
     * so a selector shows its default.
     */
    private static final int[] EMPTY_STATE_SET = {};

    /**
     * 重置为空状态
     */
    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE_SET);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = 0;
        try {
            w = drawable.getIntrinsicWidth();
        }catch (Exception e){
            Logger.error("error in drawableToBitmap when getIntrinsicWidth");
        }

        int h = 0;
        try {
            h = drawable.getIntrinsicHeight();
        }catch (Exception e){
            Logger.error("error in drawableToBitmap when getIntrinsicHeight");
        }
        // A drawable without an intrinsic size, such as one reporting -1, falls back to 100 pixels
        // on that axis, so -1 by 40 becomes 100 by 40.
        if (w <= 0) {
            w = 100;
        }
        if (h <= 0) {
            h = 100;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
