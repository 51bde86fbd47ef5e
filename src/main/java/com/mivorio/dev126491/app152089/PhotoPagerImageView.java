/*
 * Pager photo view that resets the scale and zoom state it inherits from ImageViewTouch, both when
 * a new bitmap arrives and when the page needs to show the whole photo again.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The photo of one pager page.
 */
public class PhotoPagerImageView extends ImageViewTouch {
	
	public PhotoPagerImageView(final Context context) {
		super(context);
	}
	
	public PhotoPagerImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Shows the bitmap fitted to the view, unzoomed.
	 */
	public final void setBitmap(final Bitmap bitmap) {
		// The zoom fields are cleared along with the image, so the view keeps no zoom from an
		// earlier photo.
		this.scale = 1f;
		this.zoomState = 0;
		this.setRotatedBitmap(bitmap, 0, true);
	}
	
	/**
	 * Back to the fitted view, scale 1.
	 */
	public final void resetZoom() {
		this.scale = 1f;
		this.zoomState = 0;
		this.zoomTo(1f, 0f, 0f);
	}
}
