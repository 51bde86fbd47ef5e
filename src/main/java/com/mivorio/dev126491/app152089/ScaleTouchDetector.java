/*
 * Adapts the platform ScaleGestureDetector to TouchDetector. ScaleTouchListener forwards each
 * scale step to the inherited listener, which must be set before a pinch begins.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleTouchDetector extends TouchDetector {
	
	private ScaleGestureDetector detector;
	
	public ScaleTouchDetector(final Context context) {
		super();
		this.detector = new ScaleGestureDetector(context, new ScaleTouchListener(this));
	}
	
	public final boolean onTouchEvent(final MotionEvent e) {
		return this.detector.onTouchEvent(e);
	}
	
	public final boolean isInProgress() {
		return this.detector.isInProgress();
	}
}
