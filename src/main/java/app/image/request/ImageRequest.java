/*
 * Describes what to load: either a Drawable or a URI parsed from a string, plus options attached
 * by a RequestBuilder and the listener that performs the load. Loading is delegated:
 * intoWithCallback forwards to the listener. Asset-scheme strings are rewritten into android_asset
 * file URLs. Res-scheme strings are resolved to a Drawable at construction, while a URI is still
 * kept.
 */
package app.image.request;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.ConvertUtils;
import com.evtaza.utils.ResourceUtils;

import java.io.File;

public class ImageRequest {

    protected Uri uri;

    protected Drawable drawable;

    protected RequestOptions options;

    protected ImageLoader.Listener listener;

    /**
     * Package-private and created lazily, so each request has at most one builder.
     */
    RequestBuilder builder;

    public ImageRequest(Drawable drawable) {
        this.drawable = drawable;
    }

    public ImageRequest(String url) {
        if (url == null) {
            // A null url leaves drawable null and gives an empty, non-null URI.
            uri = Uri.EMPTY;
        } else {
            // asset 转为 android_asset 文件路径，res 直接解析为 Drawable
            String scheme = IconPathUtils.getScheme(url);
            // Other schemes match no case and fall through to be parsed unchanged.
            switch (scheme) {
                case "asset":
                    url = "file:///android_asset" + File.separator + IconPathUtils.getPath(url);
                    break;
                case "res":
                    // The path is read as an integer resource id and the drawable is loaded right
                    // away; the uri is still parsed from the original string.
                    int resId = ConvertUtils.toInt(IconPathUtils.getPath(url));
                    drawable = ResourceUtils.getDrawable(resId);
                    break;
            }
            uri = Uri.parse(url);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void into(ImageView imageView) {
        intoWithCallback(imageView, null, null);
    }

    public void intoWithCallback(ImageView imageView, LoadCallback<Drawable> callback, ImageTransform transform) {
        // With no listener the call is silently ignored and the callback is never invoked.
        if (listener != null)
            listener.onLoad(this, imageView, callback, transform);
    }

    /**
     * Only classes in this package can call this, and options stay null until RequestBuilder.build
     * runs.
     */
    void setOptions(RequestOptions options) {
        this.options = options;
    }

    public void setListener(ImageLoader.Listener listener) {
        this.listener = listener;
    }

    public RequestOptions getOptions() {
        return options;
    }


    public Uri getUri() {
        return uri;
    }

    public RequestBuilder getBuilder() {
        if (builder == null)
            builder = new RequestBuilder(this);
        return builder;
    }

}
