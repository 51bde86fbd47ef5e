/*
 * LinearLayout that shows or hides itself with a vertical slide the length of its own height, and
 * keeps one expanded flag. setExpanded stores the flag before any animation starts, so the flag
 * reflects the latest request at once. onSaveInstanceState and onRestoreInstanceState carry the
 * flag through SavedState, whose parcel holds the superclass state followed by one int. A restore
 * applies the flag without animation.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Panel that slides up from its bottom edge to show and down to hide; the expanded state survives
 * re-creation through SavedState.
 */
public class SlidingPanel extends LinearLayout {
	
	/**
	 * Defaults to expanded until setExpanded or a restore changes it.
	 */
	private boolean expanded = true;
	
	public SlidingPanel(final Context context) {
		super(context);
	}
	
	public SlidingPanel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Shows or hides the panel. Animated, it slides by its own height and a collapse ends in
	 * PanelHideListener setting it GONE; otherwise it is VISIBLE or GONE at once.
	 */
	public final void setExpanded(final boolean expanded, final boolean animate) {
		// Ends a slide still running first; an unfinished collapse sets GONE here.
		this.clearAnimation();
		this.expanded = expanded;
		
		if (!animate) {
			// Without animation, visibility changes at once and no listener is involved.
			this.setVisibility(expanded ? View.VISIBLE : View.GONE);
			return;
		}
		
		final Animation animation;
		
		if (expanded) {
			// Set VISIBLE before the slide in, so the animation is drawn.
			this.setVisibility(View.VISIBLE);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		}
		else {
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
			animation.setAnimationListener(new PanelHideListener(this));
		}
		
		// Both directions last 250 ms, the same as PhotoViewPager.slideView.
		animation.setDuration(250);
		this.startAnimation(animation);
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		// The superclass state is wrapped, so the view's own framework state is still saved
		// alongside the flag.
		final SavedState state = new SavedState(super.onSaveInstanceState());
		state.expanded = this.expanded;
		return state;
	}
	
	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		// A state of any other type goes to the superclass whole, and the flag is left unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		
		final SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Not animated, so the restored panel appears at once in its final state.
		this.setExpanded(savedState.expanded, false);
	}
	
	/**
	 * The panel's expanded flag, written after the superclass state.
	 */
	public static class SavedState extends View.BaseSavedState {
		
		/**
		 * The framework rebuilds a SavedState from a parcel through this field, and the tests read
		 * it back the same way.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		
		boolean expanded;
		
		SavedState(final Parcelable superState) {
			super(superState);
		}
		
		SavedState(final Parcel parcel) {
			super(parcel);
			// Read in the same order that writeToParcel writes: superclass fields first, then the
			// int. Any non-zero value means expanded.
			this.expanded = parcel.readInt() != 0;
		}
		
		@Override
		public void writeToParcel(final Parcel parcel, final int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(this.expanded ? 1 : 0);
		}
	}
}
