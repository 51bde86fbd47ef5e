/*
 * Zooms linearly about a fixed focus point, reposting itself on the view's handler each frame
 * until duration ms have passed.
 */
package com.mivorio.dev126491.app152089;

final class ZoomAnimator implements Runnable {
	final ImageViewTouchBase view;
	final float duration;	
	final long startTime;	
	final float startScale;	
	final float scaleSpeed;	
	final float focusX;	
	final float focusY;
	
	ZoomAnimator(final ImageViewTouchBase view,
			final float duration,
			final long startTime,
			final float startScale,
			final float scaleSpeed,
			final float focusX,
			final float focusY) {
		super();
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleSpeed = scaleSpeed;
		this.focusX = focusX;
		this.focusY = focusY;
	}
	
	public final void run() {
		final long now = System.currentTimeMillis();
		final float currentMs = Math.min(this.duration, (float)(now - this.startTime));
		// Elapsed time is capped at duration, so the last step lands on startScale plus scaleSpeed
		// times duration. For example, 1 plus 0.005 times 200 gives 2.
		final float target = this.startScale + this.scaleSpeed * currentMs;
		view.zoomTo(target, this.focusX, this.focusY);
		
		if (currentMs < this.duration) {
			this.view.handler.post(this);
		}
	}
}
