/*
 * Delivers a cached bitmap to a request's callback: it runs only when a callback exists, looks up
 * the request URL in the loader's cache, and does nothing on a cache miss.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapLoadRunnable implements Runnable {
	final LoaderTask loader;
	final LoadRequest request;

	BitmapLoadRunnable(LoaderTask loader, LoadRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			Bitmap bitmap = loader.loader.cache.get(request.url);
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				request.callback.onBitmapLoaded(drawable);
			}
		}
	}
}
