/*
 * Sets a view GONE when an animation ends, as the last step of AdHelper.hideAfterDelay. The view
 * is held weakly, so a collected view is simply skipped; start and repeat events are ignored.
 */
package com.mivorio.dev126491.app152089;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	final WeakReference viewRef;
	final int visibility;

	public HideOnAnimationEndListener(final View view) {
		this.viewRef = new WeakReference(view);
		// This is fixed at GONE, so the hidden view also gives up its layout space.
		this.visibility = View.GONE;		
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	public final void onAnimationEnd(final Animation animation) {
		// This is null if the view was collected while the animation ran.
		final View view = (View) viewRef.get();
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	public final void onAnimationRepeat(final Animation animation) {
		//do nothing when repeated
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	public final void onAnimationStart(final Animation animation) {
		//do nothing when starting
	}
}
