/*
 * Applies pinch steps to an ImageViewTouch. It marks the view as scaling, multiplies the stored
 * scale by the factor and clamps it between 0.9 and the maximum. It then zooms about the focus
 * point and stores the result.
 */
package com.mivorio.dev126491.app152089;

final class ZoomListener implements ScaleListener {
	
	final ImageViewTouch view;	
	
	ZoomListener(final ImageViewTouch view) {
		super();
		this.view = view;
	}
	
	@Override
	public final boolean onScale(final float scaleFactor, final float focusX, final float focusY) {
		this.view.scaling = true;
		
		final float targetZoom = Math.min(this.view.getMaxScale(), Math.max(this.view.scale * scaleFactor, 0.9f));
		
		this.view.zoomTo(targetZoom, focusX, focusY);
		this.view.scale = Math.min(this.view.getMaxScale(), Math.max(targetZoom, 0.9f));
		this.view.zoomState = 1;
		this.view.invalidate();
		return true;
	}
}
