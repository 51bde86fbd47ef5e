/*
 * Shares the photo on the pager's current page from the action bar button: it first asks the
 * adapter for that page's fragment, shares only when one comes back, skips a null intent, and
 * always reports the click as handled.
 */
package com.mivorio.dev126491.app152089;

import android.content.Intent;
import android.view.MenuItem;

final class Gallery6982ShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final Gallery6982 gallery;

	Gallery6982ShareMenuListener(Gallery6982 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int pos = gallery.pager.getCurrentItem();
		PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.adapter.instantiateItem(gallery.pager, pos);
		if (photoFrag != null) {
			final Intent intent = gallery.createShareIntent(gallery.pager.getCurrentItem());
			if (intent == null)
				return true;

			gallery.startActivity(intent);
		}

		return true;
	}
}
