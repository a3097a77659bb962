/*
 * ImageLoader listener provider whose shared instance Launcher installs as the default; every
 * createListener call returns a new ImageListener.
 */
package com.normevia.launcher.app;

import app.image.request.ImageLoader;

import com.normevia.withu.imageloader.ImageListener;

import org.jetbrains.annotations.NotNull;

final class ImageLoaderFactory implements ImageLoader.ListenerProvider {
    public static final ImageLoaderFactory instance = new ImageLoaderFactory();

    @Override
    @NotNull
    public final ImageListener createListener() {
        return new ImageListener();
    }
}
