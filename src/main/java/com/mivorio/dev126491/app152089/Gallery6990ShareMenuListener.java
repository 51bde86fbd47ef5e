/*
 * Menu handler that shares the photo on the pager's current page. It fetches that page's fragment
 * through the adapter, asks the gallery for a share intent, and starts it if one is returned.
 */
package com.mivorio.dev126491.app152089;

import android.content.Intent;
import android.view.MenuItem;

final class Gallery6990ShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final Gallery6990 gallery;
	
	Gallery6990ShareMenuListener(Gallery6990 f) {
		gallery = f;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
        // instantiateItem returns the existing fragment or builds one through getItem, and it also
        // refreshes the adapter's weak reference.
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)gallery.pagerAdapter.instantiateItem(gallery.viewPager, gallery.viewPager.getCurrentItem());

        if (null != photoViewerFragment) {
            Intent intent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
            if (null != intent) {
                gallery.startActivity(intent);
            }
        }
        return true;
	}
}
