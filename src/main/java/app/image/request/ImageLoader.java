/*
 * Gathers an image source through chained calls, then lazily builds one ImageRequest and hands
 * loading and cancellation to a Listener. A static provider, shared by every loader, supplies that
 * Listener. When the request is built, a drawable from loadBitmap or loadDrawable wins over a
 * source string. The request is created once and reused, so load calls made after getBuilder or
 * into no longer change it. Without a provider there is no listener, and into, cancel and
 * cancelFor do nothing.
 */
package app.image.request;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.ResourceUtils;

import java.io.File;

public class ImageLoader {

    /**
     * Built on the first getBuilder call and reused after that.
     */
    private ImageRequest request;

    private Drawable drawable;
    private String source;
    private Listener listener;

    /**
     * 创建一个图片加载器
     */
    public static ImageLoader create() {
        return new ImageLoader();
    }

    /**
     * Static, so one provider serves every ImageLoader instance at once.
     */
    private static ListenerProvider defaultProvider;

    /**
     * 设置{@link Listener}的默认提供者，每次构建请求或取消加载时都将会执行{@link ListenerProvider#createListener()}来获取
     * {@link Listener}设置给{@link #listener}。
     */
    public static void setDefaultProvider(ListenerProvider provider) {
        defaultProvider = provider;
    }

    /**
     * A fresh listener is fetched on each call; with no provider, listener keeps its previous
     * value, which starts as null.
     */
    private void applyProviderListener() {
        if (defaultProvider != null)
            listener = defaultProvider.createListener();
    }

    public ImageLoader loadResource(@DrawableRes int icon) {
        // The drawable field is not cleared, so a drawable set earlier still takes precedence in
        // buildRequest.
        this.source = IconPathUtils.fromResource(icon);
        return this;
    }

    public ImageLoader load(@DrawableRes int icon) {
        return loadResource(icon);
    }

    public ImageLoader loadBitmap(Bitmap bitmap) {
        // Passing the app's Resources gives the BitmapDrawable the display density instead of the
        // default one.
        this.drawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
        return this;
    }

    public ImageLoader loadDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * see
     * {@link IconPathUtils#fromFile(String)} and
     * {@link IconPathUtils#fromResource(int)}
     */
    public ImageLoader loadUrl(String url) {
        // Paths starting with the file separator are treated as local files.
        if (url != null && url.startsWith(File.separator))
            url = IconPathUtils.fromFile(url);
        this.source = url;
        return this;
    }

    /**
     * 取消所有{@link View}图片加载
     */
    public void cancel() {
        // The provider is asked for a new listener even though cancel needs no request.
        applyProviderListener();
        if (listener != null)
            listener.onCancel();
    }

    /**
     * 取消与指示的{@link View}关联的图片加载
     */
    public void cancelFor(View view) {
        applyProviderListener();
        if (listener != null)
            listener.onCancelView(view);
    }

    private ImageRequest buildRequest() {
        if (request == null) {
            if (drawable != null) {
                // Drawable sources skip URI parsing entirely; the request's uri stays null.
                request = new DrawableRequest(drawable);
            } else {
                // With neither drawable nor source set, source is null and the request gets
                // Uri.EMPTY.
                request = new DrawableRequest(source);
            }
        }
        // The listener is refreshed here even when the cached request is reused, so a provider
        // change takes effect on the next call.
        applyProviderListener();
        request.setListener(listener);
        return request;
    }

    /**
     * 将图像加载到ImageView中
     */
    public void into(ImageView target) {
        // Going through build attaches the builder's options before the listener's onLoad runs; no
        // callback or transform is passed.
        getBuilder().build().intoWithCallback(target, null, null);
    }

    public RequestBuilder getBuilder() {
        buildRequest();
        return request.getBuilder();
    }

    /**
     * Does the actual loading: onLoad receives the request with its options, the target view, and
     * an optional callback and transform.
     */
    public interface Listener {

        void onLoad(ImageRequest request, ImageView imageView, LoadCallback<Drawable> callback, ImageTransform transform);

        /**
         * 取消所有{@link View}图片加载
         */
        void onCancel();

        /**
         * 取消与指示的{@link View}关联的图片加载
         */
        void onCancelView(View view);

    }

    public interface ListenerProvider {
        Listener createListener();
    }

}
