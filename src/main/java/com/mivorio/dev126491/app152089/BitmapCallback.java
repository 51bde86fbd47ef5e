package com.mivorio.dev126491.app152089;

import android.graphics.drawable.BitmapDrawable;

/**
 * Used to request delivery of a loaded Bitmap.
 */
public interface BitmapCallback {
	/**
	 * Called on the loader's handler thread with the loaded drawable.
	 */
	void onBitmapLoaded(final BitmapDrawable bitmapDrawable);
}
