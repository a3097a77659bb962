/*
 * Holds the load settings a Listener reads through getters. The fields are package-private, so
 * only this package can set them, and RequestBuilder sets only the placeholder id, size and tag.
 * All int fields except width and height start at -1; width and height start at 0. Both caches
 * start enabled, and skipMemoryCache is a separate flag.
 */
package app.image.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 设置加载选项
 */
public class RequestOptions {
    /**
     * Both default to true, so isCacheDisabled starts as false.
     */
    boolean memoryCache = true;
    boolean diskCache = true;

    public boolean getMemoryCache() {
        return memoryCache;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int[] getPadding() {
        // Returns the array itself, so a caller that changes it changes these options.
        return padding;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    Drawable placeholder;
    /**
     * Stays -1 unless RequestBuilder.setPlaceholderResId sets it.
     */
    int placeholderResId = -1;

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    Drawable errorDrawable;

    public int getFallbackResId() {
        return fallbackResId;
    }

    int fallbackResId = -1;

    public int getHeight() {
        return height;
    }

    /**
     * Stays 0 unless RequestBuilder.setSize sets it, together with width.
     */
    int height;

    public int getQuality() {
        return quality;
    }

    public Drawable getFallback() {
        return fallback;
    }

    Drawable fallback = null;
    int errorResId = -1;
    int quality = -1;
    boolean crossFade = false;
    boolean circleCrop = false;
    /**
     * Not considered by isCacheDisabled, which reads only diskCache and memoryCache.
     */
    boolean skipMemoryCache = false;//如果为真，此请求将在内存中不缓存

    int[] padding = null;
    int rotationDegrees = -1;
    Drawable background = null;
    boolean animate = false;
    int cornerRadius = -1;

    int maxWidth = -1;
    int maxHeight = -1;

    public int getErrorResId() {
        return errorResId;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    ImageView.ScaleType scaleType;

    public Object getTag() {
        return tag;
    }

    Object tag;

    public int getWidth() {
        return width;
    }

    int width;

    public boolean getAnimate() {
        return animate;
    }

    public boolean getCrossFade() {
        return crossFade;
    }

    public boolean getCircleCrop() {
        return circleCrop;
    }


    /**
     * Returns true if both memory and local disk caches are disabled.
     */
    public boolean isCacheDisabled() {
        // Both caches must be off: diskCache false with memoryCache true gives false.
        return !diskCache && !memoryCache;
    }

    public boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean getDiskCache() {
        return diskCache;
    }

}
