/*
 * Singleton provider that ImageLoader asks for listeners. Each call returns a fresh ImageListener,
 * so no listener is shared between requests.
 */
package com.normevia.soapoo.app;

import app.image.request.ImageLoader;

import com.normevia.withu.imageloader.ImageListener;

import org.jetbrains.annotations.NotNull;

final class ImageLoaderFactory implements ImageLoader.ListenerProvider {
	public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

	private ImageLoaderFactory() {
	}

	@NotNull
	@Override
	public final ImageListener createListener() {
		return new ImageListener();
	}
}
