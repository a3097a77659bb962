/*
 * Shared ListenerProvider that ImageLoader uses as its default; each createListener call returns a
 * new ImageListener.
 */
package com.normevia.assistant.app;

import app.image.request.ImageLoader;

import com.normevia.withu.imageloader.ImageListener;

import org.jetbrains.annotations.NotNull;

 final class ImageLoaderFactory implements ImageLoader.ListenerProvider {

    public static final ImageLoaderFactory instance = new ImageLoaderFactory();

    @NotNull
    @Override
    public final ImageListener createListener() {
        return new ImageListener();
    }
}
