/*
 * Sets its SlidingPanel GONE when the animation it listens to ends; start and repeat events do
 * nothing. Unlike HideOnAnimationEndListener, it holds the panel strongly, so the panel stays
 * reachable for as long as this listener does.
 */
package com.mivorio.dev126491.app152089;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a {@link SlidingPanel} once the animation has finished.
 */
final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	PanelHideListener(final SlidingPanel panel) {
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	public final void onAnimationEnd(final Animation animation) {
		panel.setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	public final void onAnimationRepeat(final Animation animation) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	public final void onAnimationStart(final Animation animation) {
	}
}
