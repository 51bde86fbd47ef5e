/*
 * Forwards paging and slide commands to a PhotoViewPager, acting on the ImageView given through
 * setView. The view is held weakly, and each call does nothing when the pager is null or the view
 * has been collected.
 */
package com.mivorio.dev126491.app152089;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
	
	private PhotoViewPager pager = null;
	private WeakReference viewRef = null;
	
	public PhotoPagerController(final PhotoViewPager pager) {
		super();
		this.pager = pager;
		// Starts with an empty reference rather than null, so getView returns null until a view is
		// set.
		setView(null);
	}
	
	public final void setView(final ImageView view) {
		this.viewRef = new WeakReference(view);
	}
	
	private ImageView getView() {
		return this.viewRef != null ? (ImageView) this.viewRef.get() : null;
	}
	
	public final void slideIn() {
		final ImageView view = this.getView();
		
		if (view != null && this.pager != null) {
			this.pager.slideView(view, true);
		}
	}
	
	public final void slideOut() {
		final ImageView view = this.getView();
		
		if (view != null && this.pager != null) {
			this.pager.slideView(view, false);
		}
	}
	
	public final void previous() {
		if (this.pager != null) {
			this.pager.previousPage();
		}
	}
	
	public final void next() {
		if (this.pager != null) {
			this.pager.nextPage();
		}
	}
	
	public final boolean canScroll() {
		return this.pager != null && pager.canScroll();
	}

	
}
