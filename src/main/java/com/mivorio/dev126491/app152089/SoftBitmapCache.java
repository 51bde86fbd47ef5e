/*
 * Holds bitmaps through soft references, so the garbage collector can free them under memory
 * pressure.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
	
	private final HashMap map;
	
	public SoftBitmapCache() {
		super();
		this.map = new HashMap();
	}
	
	public final Bitmap get(final String key) {
		// Valid only for a key that contains reports. An absent key makes map.get return null and
		// this line throws, while a cleared entry returns null.
		return (Bitmap) ((SoftReference) this.map.get(key)).get();
	}
	
	public final boolean contains(final String key) {
		return this.map.containsKey(key);
	}
	
	public final void put(final String key, final Bitmap bitmap) {
		this.map.put(key, new SoftReference(bitmap));
	}
}
