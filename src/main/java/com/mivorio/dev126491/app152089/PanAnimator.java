/*
 * Animates a pan by targetX and targetY over 500 ms, reposting itself on the view's handler for
 * each frame. On the final frame it passes the bounds' left and top to translateBy.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.RectF;

final class PanAnimator implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX;
	final float targetY;
	float lastX;
	float lastY;
	
	PanAnimator(final ImageViewTouchBase view, final long startTime, final float targetX, final float targetY) {
    	super();
    	this.view = view;
    	this.duration = 500f;
    	this.startTime = startTime;
    	this.targetX = targetX;
    	this.targetY = targetY;
    	this.lastX = 0;
    	this.lastY = 0;
    }
	
	public final void run() {
		final long now = System.currentTimeMillis();
		// Elapsed time is capped at the duration, so a late frame is treated as the final one.
		final float currentMs = Math.min(this.duration, (float)(now - this.startTime));
		final float newX = Easing.easeOutCubic(currentMs, this.targetX, this.duration);
		final float newY = Easing.easeOutCubic(currentMs, this.targetY, this.duration);
		// Pans by the change since the last frame, so the total distance moved equals the eased
		// value. For example, if the eased value is 80 and the last one was 50, the view pans by
		// 30.
		this.view.panBy(newX - this.lastX, newY - this.lastY);
		this.lastX = newX;
		this.lastY = newY;
		
		if (currentMs < this.duration) {
			this.view.handler.post(this);
		}
		else {
			final RectF centerRect = this.view.getBounds();
			
			if (centerRect.left != 0 || centerRect.top != 0) {
				this.view.translateBy(centerRect.left, centerRect.top);
			}
		}
	}
}
