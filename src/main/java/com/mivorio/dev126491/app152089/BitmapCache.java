/*
 * Key-to-bitmap store used by the loader; callers check contains before calling get.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.Bitmap;

public interface BitmapCache {
	
	Bitmap get(String key);
	void put(String key, Bitmap bitmap);
	boolean contains(String key);
}
