/*
 * Applies a RotateBitmap's bitmap and rotation, reduced modulo 360, to the view; both are read
 * when run, not at construction.
 */
package com.mivorio.dev126491.app152089;

final class SetBitmapRunnable implements Runnable {
	final ImageViewTouchBase view;
	final RotateBitmap rotatedBitmap;
	final boolean reset;
	
	SetBitmapRunnable(final ImageViewTouchBase view, final RotateBitmap rotatedBitmap, final boolean reset) {
		super();
		this.view = view;
		this.rotatedBitmap = rotatedBitmap;
		this.reset = reset;
	}
	
	public final void run() {
		this.view.setRotatedBitmap(this.rotatedBitmap.getBitmap(), this.rotatedBitmap.getRotation(), reset);
	}		
}
