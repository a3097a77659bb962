package com.normevia.withu.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.request.ImageLoader;
import app.image.request.ImageRequest;
import app.image.request.ImageTransform;
import app.image.request.LoadCallback;
import app.image.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Glide backend of {@link ImageLoader}. The tag of the request options is the cache signature.
 */
public class ImageListener implements ImageLoader.Listener {

    // views whose load has not finished yet; used on the main thread only
    private static final Set<ImageView> loading = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onLoad(ImageRequest request, final ImageView imageView, final LoadCallback<Drawable> callback, ImageTransform transform) {
        RequestManager manager = Glide.with(imageView);
        Drawable drawable = request.getDrawable();
        Uri uri = request.getUri();
        RequestBuilder<Drawable> builder;
        if (drawable != null) {
            builder = manager.load(drawable);
        } else {
            // no source: Glide shows the placeholder
            builder = manager.load(Uri.EMPTY.equals(uri) ? null : uri);
        }

        RequestOptions options = request.getOptions();
        Object tag = null;
        if (options != null) {
            if (options.getPlaceholderResId() != -1)
                builder = builder.placeholder(options.getPlaceholderResId());
            if (options.getWidth() > 0 && options.getHeight() > 0)
                builder = builder.override(options.getWidth(), options.getHeight());
            tag = options.getTag();
        }
        // without a tag, a file rewritten under the same name must not come from the cache
        if (tag == null && uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null)
            tag = new File(uri.getPath()).lastModified();
        if (tag != null)
            builder = builder.signature(tag instanceof Key ? (Key) tag : new ObjectKey(tag));

        loading.add(imageView);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading.remove(imageView);
                if (callback != null)
                    callback.onFailure();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loading.remove(imageView);
                if (callback != null)
                    callback.onSuccess(resource);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void onCancel() {
        // callers may be on a worker thread; Glide clears on the main thread. The application's
        // manager clears a view's load for any manager, also once the view's activity is destroyed.
        Util.postOnUiThread(() -> {
            for (ImageView view : new ArrayList<>(loading))
                Glide.with(view.getContext().getApplicationContext()).clear(view);
            loading.clear();
        });
    }

    @Override
    public void onCancelView(View view) {
        if (view == null)
            return;
        Glide.with(view.getContext().getApplicationContext()).clear(view);
        loading.remove(view);
    }

}
