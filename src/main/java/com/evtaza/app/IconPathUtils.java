package com.evtaza.app;

/**
 * Builds and reads the "scheme://path" icon urls that ImageLoader takes: "res://&lt;id&gt;" for a
 * bundled drawable, "file://&lt;path&gt;" for an image file, "asset://&lt;path&gt;" for an asset.
 */
public final class IconPathUtils {
    private static final String SEPARATOR = "://";
    private static final String RES = "res";
    private static final String FILE = "file";

    private IconPathUtils() {
    }

    public static String fromResource(int resId) {
        return RES + SEPARATOR + resId;
    }

    public static String getDrawableUri(int resId) {
        return fromResource(resId);
    }

    public static String toImageUri(int resId) {
        return fromResource(resId);
    }

    /**
     * A file path as a "file://" url; a value that already has a scheme, or null, is returned as it is.
     */
    public static String fromFile(String path) {
        if (path == null || path.contains(SEPARATOR)) {
            return path;
        }
        return FILE + SEPARATOR + path;
    }

    public static String fromPath(String path) {
        return fromFile(path);
    }

    public static String toUrl(String path) {
        return fromFile(path);
    }

    /**
     * The part before "://", or "" when the value has no scheme.
     */
    public static String getScheme(String url) {
        if (url == null) {
            return "";
        }
        final int index = url.indexOf(SEPARATOR);
        return index < 0 ? "" : url.substring(0, index);
    }

    /**
     * The part after "://"; a value without a scheme is returned as it is.
     */
    public static String getPath(String url) {
        if (url == null) {
            return null;
        }
        final int index = url.indexOf(SEPARATOR);
        return index < 0 ? url : url.substring(index + SEPARATOR.length());
    }
}
