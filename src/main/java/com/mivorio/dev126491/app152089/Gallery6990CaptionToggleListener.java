/*
 * Menu handler that flips the gallery's shared captionVisible flag. It updates the current page
 * with animation, then pushes the new state without animation to each other fragment the adapter
 * still references.
 */
package com.mivorio.dev126491.app152089;

import android.view.MenuItem;

final class Gallery6990CaptionToggleListener implements MenuItem.OnMenuItemClickListener {
	final Gallery6990 gallery;
	
	Gallery6990CaptionToggleListener(Gallery6990 f) {
		gallery = f;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
        
		gallery.captionVisible = !gallery.captionVisible;
		
		int currentItem = gallery.viewPager.getCurrentItem();
        gallery.updateFragmentCaption(currentItem, gallery.captionVisible, true);

        // Null entries are skipped. These are pages never instantiated or whose reference was
        // cleared in destroyItem. Fragments built later through getItem read the gallery's current
        // flag.
        for (int i = 0; i < gallery.pagerAdapter.getCount(); i++) {
        	PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(i);
        	if (i != currentItem) {
        		if (photoFrag != null) {
            		photoFrag.setCaptionVisible(gallery.captionVisible, false);
        		}
        	}
        }

		// Returning true marks the click as consumed.
		return true;
	}
}
