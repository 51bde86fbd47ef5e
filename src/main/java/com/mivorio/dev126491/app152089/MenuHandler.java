/*
 * Reports every menu item as not handled by returning false.
 */
package com.mivorio.dev126491.app152089;

import android.view.MenuItem;

public final class MenuHandler {
	
	public static boolean onMenuItem(final MenuItem item) {
		return false;
	}
}
