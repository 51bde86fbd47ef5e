/*
 * Adapts MultiTouchGestureDetector to TouchDetector. Its DetectorScaleListener forwards each scale
 * step to the inherited listener, which must be set before a scale gesture starts.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.view.MotionEvent;

final class CustomTouchDetector extends TouchDetector {
	
	private MultiTouchGestureDetector detector;
	
	public CustomTouchDetector(final Context context) {
		super();
		this.detector = new MultiTouchGestureDetector(context, new DetectorScaleListener(this));
	}
	
	public final boolean onTouchEvent(final MotionEvent e) {
		return this.detector.onTouchEvent(e);
	}
	
	public final boolean isInProgress() {
		return this.detector.isInProgress();
	}
}
