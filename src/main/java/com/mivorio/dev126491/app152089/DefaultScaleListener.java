/*
 * Accepts every scale event, so the detector rebases its reference snapshot.
 */
package com.mivorio.dev126491.app152089;

public class DefaultScaleListener implements OnScaleListener {

	@Override
	public boolean onScale(MultiTouchGestureDetector detector) {
		return true;
	}

}
