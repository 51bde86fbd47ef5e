/*
 * Shares the photo on the viewPager's current page from the action bar button: it first asks
 * pagerAdapter for that page's fragment, shares only when one comes back, skips a null intent, and
 * always reports the click as handled.
 */
package com.mivorio.dev126491.app152089;

import android.content.Intent;
import android.view.MenuItem;

final class Gallery6984ShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final Gallery6984 gallery;

	Gallery6984ShareMenuListener(Gallery6984 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int pos = gallery.viewPager.getCurrentItem();
		PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.pagerAdapter.instantiateItem(gallery.viewPager, pos);
		if (photoFrag != null) {
			final Intent intent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
			if (intent == null)
				return true;

			gallery.startActivity(intent);
		}

		return true;
	}
}
