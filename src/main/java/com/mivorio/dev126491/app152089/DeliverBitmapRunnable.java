/*
 * Hands a decoded drawable to a request's callback. LoaderTask posts it to the loader's handler,
 * so the callback runs on that handler's thread; a null callback is skipped.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.drawable.BitmapDrawable;

final class DeliverBitmapRunnable implements Runnable {
	
	final LoaderTask task;
	final LoadRequest request;
	final BitmapDrawable drawable;	
	
	DeliverBitmapRunnable(final LoaderTask task, final LoadRequest request, final BitmapDrawable drawable) {
		super();
		this.task = task;
		this.request = request;
		this.drawable = drawable;
	}
	
	public final void run() {
		if (this.request.callback != null) {
			this.request.callback.onBitmapLoaded(drawable);
		}
	}
}
