/*
 * Starts an animation on a weakly held view when run; AdHelper.hideAfterDelay posts it.
 */
package com.mivorio.dev126491.app152089;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class StartAnimationRunnable implements Runnable {
	
	private final WeakReference viewRef;
	private final Animation animation;
	
	public StartAnimationRunnable(final View view, final Animation animation) {
		this.viewRef = new WeakReference(view);
		this.animation = animation;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		final View view = (View) viewRef.get();
		final Animation animation = this.animation;
		
		if (view != null && animation != null) {
			// A view that is already GONE, such as an ad hidden after a failed load, is not
			// animated.
			if (view.getVisibility() != View.GONE) {
				view.startAnimation(animation);
			}
		}
	}
}
