/*
 * Flips the gallery's shared caption state when the caption button is tapped, animates the change
 * on the current page, and applies it without animation to every other page whose fragment already
 * exists; pages with none get it later from the page callbacks.
 */
package com.mivorio.dev126491.app152089;

import android.view.MenuItem;

final class Gallery6982CaptionToggleListener implements MenuItem.OnMenuItemClickListener {
	final Gallery6982 gallery;

	Gallery6982CaptionToggleListener(Gallery6982 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		gallery.captionVisible = !gallery.captionVisible;
		int pos = gallery.pager.getCurrentItem();
		gallery.updateFragmentCaption(pos, gallery.captionVisible, true);

		for (int i = 0; i < gallery.adapter.getCount(); i++) {
			PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.adapter.getExistingFragment(i);
			if (i == pos || photoFrag == null)
				continue;
			photoFrag.setCaptionVisible(gallery.captionVisible, false);
		}

		return true;
	}
}
