/*
 * Worker body for AsyncBitmapLoader. It removes requests from the front of the queue until the
 * queue is empty, then returns, which lets the thread end.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoaderTask implements Runnable {
	
	final AsyncBitmapLoader loader;
	
	LoaderTask(final AsyncBitmapLoader loader) {
		super();
		this.loader = loader;
	}
	
	public final void run() {
		synchronized (this) {
			while (this.loader.queue.size() > 0) {
				final LoadRequest req = (LoadRequest) this.loader.queue.remove(0);
				
				if (this.loader.cache.contains(req.url)) {
					final Bitmap bitmap = this.loader.cache.get(req.url);
					
					if (bitmap != null) {
						// The bitmap is already cached, so it is handed on without reading the
						// asset again.
						this.loader.handler.post(new BitmapLoadRunnable(this, req));
						continue;
					}
				}
				
				InputStream is;
				Context context = null;
				
				if (this.loader.contextRef != null) {
					context = (Context) this.loader.contextRef.get();
				}
				
				// With no live context the request is dropped and its callback never runs. The
				// same happens on IOException below.
				if (context != null) {
					try {
						is = context.getResources().getAssets().open(req.url);
						final BitmapDrawable bd = new BitmapDrawable(context.getResources(), is);
						is.close();
						this.loader.cache.put(req.url, bd.getBitmap());
						this.loader.handler.post(new DeliverBitmapRunnable(this, req, bd));
					} catch (final IOException e) {
					}
				}
			}
		}
	}
}
