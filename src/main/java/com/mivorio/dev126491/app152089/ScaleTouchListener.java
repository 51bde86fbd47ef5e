/*
 * Turns each platform scale event into a ScaleListener call with the factor and focus point. It
 * reads the owner's listener on every event and returns that listener's result to the detector.
 */
package com.mivorio.dev126491.app152089;

import android.view.ScaleGestureDetector;

final class ScaleTouchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final ScaleTouchDetector owner;
	
	ScaleTouchListener(final ScaleTouchDetector owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final boolean onScale(final ScaleGestureDetector detector) {
		final ScaleListener listener = this.owner.listener;
	    return listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
	}
}
