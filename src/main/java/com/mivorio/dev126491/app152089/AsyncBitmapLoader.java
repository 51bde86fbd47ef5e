/*
 * Loads asset bitmaps off the UI thread. loadBitmap answers from the cache when it can; otherwise
 * it queues a LoadRequest and makes sure a worker thread running the shared LoaderTask is alive.
 * Results are posted through handler, so callbacks run on the thread that created this loader.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
  * Loads bitmaps from the app's assets on a background thread and caches them.
  */

public class AsyncBitmapLoader {
	
	static final String TAG = AsyncBitmapLoader.class.getName();
	final Handler handler = new Handler();
	private final LoaderTask loaderTask = new LoaderTask(this);
	WeakReference contextRef = null;
	private Thread loaderThread = new Thread(loaderTask);
	
	final BitmapCache cache;
	final ArrayList queue;
	
	private AsyncBitmapLoader(final BitmapCache cache, final Context context) {
		super();
		this.cache = cache;
		this.queue = new ArrayList();
		this.contextRef = new WeakReference(context);
	}
	
	public static AsyncBitmapLoader create(final Context context) {
		return new AsyncBitmapLoader(new SoftBitmapCache(), context);
	}

	public final BitmapDrawable loadBitmap(final String url, final BitmapCallback callback) {
		// contains stays true after a soft reference has been cleared, so a null bitmap falls
		// through and the asset is loaded again.
		if (this.cache.contains(url)) {
			final Bitmap bitmap = this.cache.get(url);
			
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}
		
		final LoadRequest req = new LoadRequest(this);
		req.url = url;
		req.callback = callback;
		this.queue.add(req);
		
		// A Thread can be started only once, so a finished one is replaced; a thread that is still
		// running picks the new request up from the queue.
		if (loaderThread.getState() == Thread.State.NEW) {
			this.loaderThread.start();
		} else if (loaderThread.getState() == Thread.State.TERMINATED) {
			this.loaderThread = new Thread(this.loaderTask);
			this.loaderThread.start();
		}
		
		return null;
	}
}
