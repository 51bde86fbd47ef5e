/*
 * ViewPager subclass used by the galleries. It overrides the child scroll test so that a zoomed
 * photo keeps horizontal drags until it reaches its edge. It also adds helpers to step one page
 * within the adapter's bounds, to slide an image view in or out, and to reset zoom on pages that
 * are not current. resetZoomOfOtherPages finds the current page only by its left coordinate, so it
 * depends on pages being laid out one pager width plus margin apart.
 */
package com.mivorio.dev126491.app152089;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Pager of photos. A zoomed photo keeps a horizontal drag until it shows its edge that way; only
 * then does the pager turn the page.
 */
public class PhotoViewPager extends ViewPager {
	
	public PhotoViewPager(final Context context) {
		super(context);
	}
	
	public PhotoViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Slides the view up into place (in) or down out of sight, leaving it GONE.
	 */
	public final void slideView(final ImageView view, final boolean in) {
		final Animation animation;
		
		if (in) {
			view.setVisibility(View.VISIBLE);
			// From-Y runs from 1 to 0 of the view's own height: the slide starts one height below
			// and ends in place.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		}
		else {
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
			// Only the out slide hides the view, once it ends. The in slide made the view VISIBLE
			// before starting.
			animation.setAnimationListener(new HideOnAnimationEndListener(view));
		}
		
		animation.setDuration(250);
		view.startAnimation(animation);
	}
	
	public final void previousPage() {
		// On page 0 nothing happens.
		if (this.getCurrentItem() > 0) {
			this.setCurrentItem(this.getCurrentItem() - 1);
		}
	}
	
	public final void nextPage() {
		final PagerAdapter adapter = this.getAdapter();
		
		// This guards both a missing adapter and the last page. With 5 pages and current item 4, 4
		// + 1 < 5 is false, so the pager does not move.
		if (adapter != null && this.getCurrentItem() + 1 < adapter.getCount()) {
			this.setCurrentItem(this.getCurrentItem() + 1);
		}
	}
	
	/**
	 * True when there is more than one page to go to.
	 */
	public final boolean canScroll() {
		final PagerAdapter adapter = this.getAdapter();
		return adapter != null && adapter.getCount() > 1;
	}
	
	/**
	 * Puts the photos of all pages but the current one back to their fitted view, so a photo swiped
	 * back to shows whole. The current page is laid out where the pager scrolls to for it.
	 */
	public final void resetZoomOfOtherPages() {
		// Page i sits at paddingLeft + i * (width + margin). For example, padding 0, width 360,
		// margin 0 and item 2 give 720. Children at any other left are not the current page.
		final int currentLeft = this.getPaddingLeft() + this.getCurrentItem() * (this.getWidth() + this.getPageMargin());
		
		for (int i = 0; i < this.getChildCount(); i++) {
			final View child = this.getChildAt(i);
			
			if (child.getLeft() != currentLeft) {
				final View photo = child.findViewById(R.id.photo);
				
				// Children without a PhotoPagerImageView as their photo are skipped.
				if (photo instanceof PhotoPagerImageView) {
					((PhotoPagerImageView) photo).resetZoom();
				}
			}
		}
	}
	
	/**
	 * A photo takes the drag while it is zoomed and can still pan that way (dx > 0 brings in the
	 * previous page, dx < 0 the next).
	 */
	@Override
	protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
		if (v instanceof ImageViewTouch) {
			final ImageViewTouch photo = (ImageViewTouch) v;
			// dx > 0 is a drag to the right, which would bring in the previous page, so the
			// photo's edge on that side is the one checked.
			final PageDirection direction = dx > 0 ? PageDirection.TO_PREVIOUS : PageDirection.TO_NEXT;
			// True makes ViewPager leave the drag to the photo. At scale 1, or once the photo is
			// at that edge, this is false and the pager turns the page.
			return photo.getScale() > 1f && photo.getScrollEdge(direction) == ScrollEdge.NONE;
		}
		
		// Any other view keeps ViewPager's default test.
		return super.canScroll(v, checkV, dx, x, y);
	}
}
