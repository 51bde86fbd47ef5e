/*
 * One queued load request; loadBitmap fills in url and callback after construction.
 */
package com.mivorio.dev126491.app152089;

final class LoadRequest {
	
	final AsyncBitmapLoader loader;
	public String url;
	public BitmapCallback callback;
	
	LoadRequest(final AsyncBitmapLoader loader) {
		super();
		this.loader = loader;
	}
}
