package com.evtaza.utils;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public class ColorExtractor {

    /**
     * The bitmap's vibrant colour, else its dominant one; fallback when the bitmap is missing or
     * recycled or gives no colour.
     */
    public static int extractThemeColor(Bitmap bitmap, int fallback) {
        if (bitmap == null || bitmap.isRecycled()) {
            return fallback;
        }
        Palette palette = Palette.from(bitmap).generate();
        return palette.getVibrantColor(palette.getDominantColor(fallback));
    }
}
