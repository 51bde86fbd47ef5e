/*
 * Common base for gesture detectors; the scale listeners read listener on each scale step.
 */
package com.mivorio.dev126491.app152089;

import android.view.MotionEvent;

public abstract class TouchDetector {
	
	ScaleListener listener;

	public abstract boolean onTouchEvent(final MotionEvent e);
	
	public abstract boolean isInProgress();
	
}
