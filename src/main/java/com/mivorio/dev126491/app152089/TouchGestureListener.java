/*
 * Maps single taps, double taps, scrolls, flings and long presses on an ImageViewTouch to clicks,
 * zooming, panning and long clicks.
 */
package com.mivorio.dev126491.app152089;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final ImageViewTouch view;
	
	TouchGestureListener(final ImageViewTouch view) {
		super();
		this.view = view;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent e) {
		
		// performClick returns true when a click listener ran, and that ends handling here.
		if (this.view.performClick()) {
			return true;
		}
		
		return super.onSingleTapConfirmed(e);
	}
	
	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		final float scale = this.view.getScale();
		final float newScale = this.view.clampScale(scale, this.view.getMaxScale());
		// Keeps the new scale between 0.9 and the maximum. For example, a clamped value of 0.5
		// with a maximum of 3 is stored as 0.9.
		this.view.scale = Math.min(this.view.getMaxScale(), Math.max(newScale, 0.9f));
		this.view.zoomTo(this.view.scale,
				e.getX(),
				e.getY(),
				200f);
		this.view.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		
		if (e1 != null && e2 != null) {
			// Multi-finger moves, active scale gestures and a scale of exactly 1 all leave the
			// scroll unhandled.
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
				return false;
			}
			
			if (this.view.touchDetector.isInProgress()) {
				return false;
			}
			
			if (view.getScale() == 1f) {
				return false;
			}
			
			// The detector reports distance as the previous position minus the current one, so the
			// values are negated to move the image with the finger.
			view.scrollBy(-distanceX, -distanceY);
			view.invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
		
		return false;
	}
	
	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		
		if (e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
			return false;
		}
		
		if (this.view.touchDetector.isInProgress()) {
			return false;
		}
		
		// Fling velocity is cut to a third before it is passed to flingBy.
		view.flingBy(velocityX / 3, velocityY / 3);
		view.invalidate();
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(final MotionEvent e) {
		super.onLongPress(e);
		
		// Skipped while a pinch has set scaling.
		if (!this.view.scaling) {
			this.view.performLongClick();
			ImageViewTouch.notifyLongPress();
		}
	}
}
