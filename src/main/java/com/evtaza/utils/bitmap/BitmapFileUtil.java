package com.evtaza.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;

import androidx.annotation.Nullable;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files: decoding at a reduced size, and saving bitmaps as PNG.
 */
public class BitmapFileUtil {

    /**
     * Null if the file is missing or not an image.
     */
    @Nullable
    public static Bitmap decode(String path, @Nullable BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes at 1/inSampleSize of the image size; 1 gives the full size.
     */
    @Nullable
    public static Bitmap decodeFile(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return decode(path, options);
    }

    /**
     * Decodes at the largest power-of-two reduction that still covers reqWidth x reqHeight, so
     * the result is at least that size unless the image is smaller. exact scales the result to
     * exactly reqWidth x reqHeight. Null if the file is missing or not an image.
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean exact) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= reqWidth
                    && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        Bitmap bitmap = decodeFile(path, sampleSize);
        if (bitmap != null && exact && reqWidth > 0 && reqHeight > 0
                && (bitmap.getWidth() != reqWidth || bitmap.getHeight() != reqHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    @Nullable
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight, boolean exact) {
        return decodeSampledBitmap(path, reqWidth, reqHeight, exact);
    }

    @Nullable
    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight, boolean exact) {
        return decodeSampledBitmap(path, reqWidth, reqHeight, exact);
    }

    /**
     * Decodes to cover a square of reqSize pixels.
     */
    @Nullable
    public static Bitmap decodeScaled(String path, int reqSize) {
        return decodeSampledBitmap(path, reqSize, reqSize, false);
    }

    @Nullable
    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight, boolean exact) {
        return decodeSampledBitmap(path, reqWidth, reqHeight, exact);
    }

    /**
     * Writes the bitmap as PNG, creating missing folders. recycle frees the bitmap afterwards;
     * addToGallery lets gallery apps list the file. Returns false if the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, boolean recycle, boolean addToGallery) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(e);
            saved = false;
        }
        if (recycle) {
            bitmap.recycle();
        }
        if (saved && addToGallery) {
            addToGallery(AppMaster.getInstance().getContext(), file);
        }
        return saved;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle, boolean addToGallery) {
        return saveBitmap(bitmap, new File(path), recycle, addToGallery);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return saveBitmap(bitmap, file, false, false);
    }

    public static boolean saveToFile(Bitmap bitmap, File file) {
        return saveBitmap(bitmap, file);
    }

    /**
     * Has the media scanner index the file, so gallery apps list it.
     */
    public static void addToGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ScaleUtils.drawableToBitmap(drawable);
    }
}
