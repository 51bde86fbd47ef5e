/*
 * Applies a loaded bitmap to a PhotoPagerImageView held by soft reference.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Sets the bitmap on the view when it is loaded.
 */
public final class ViewBitmapCallback implements BitmapCallback {
	
	private final SoftReference viewRef;
	private final String tag;
	
	public ViewBitmapCallback(final PhotoPagerImageView view, final String bitmapUrl) {
		super();
		this.viewRef = new SoftReference(view);
		this.tag = bitmapUrl;
	}
		
	public final void onBitmapLoaded(final BitmapDrawable bitmapDrawable) {
		final PhotoPagerImageView view = (PhotoPagerImageView)viewRef.get();
		if (view != null) {
			final Object tag = view.getTag();
			if (tag instanceof String) {
				final String tagStr = (String) tag;
				// A tag that still names this url, ignoring case, shows the view has not moved on
				// to another image. Clearing the tag afterwards turns any later delivery for this
				// view into a no-op.
				if (tagStr.equalsIgnoreCase(this.tag)) {
					view.setBitmap(bitmapDrawable.getBitmap());
					view.setTag(null);
				}
			}
		}
	}
}
