/*
 * Forwards each scale step to the owner's current listener as a factor and a focus point. The
 * listener is read on every event, so reassigning it takes effect at once.
 */
package com.mivorio.dev126491.app152089;

final class DetectorScaleListener extends DefaultScaleListener {
	
	final CustomTouchDetector owner;
	
	DetectorScaleListener(final CustomTouchDetector owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final boolean onScale(final MultiTouchGestureDetector detector) {
		final ScaleListener listener = this.owner.listener;
	    return listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
	}
}
