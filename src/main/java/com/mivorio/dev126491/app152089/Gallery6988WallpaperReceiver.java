/*
 * Ignores every broadcast unless the gallery's wallpaperPending flag is set. When it is set, it
 * shows a success toast and calls the gallery's onWallpaperSet.
 */
package com.mivorio.dev126491.app152089;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery6988WallpaperReceiver extends BroadcastReceiver {
	final Gallery6988 gallery;
	
	Gallery6988WallpaperReceiver(Gallery6988 f) {
		gallery = f;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
			gallery.showToast("Wallpaper set successfully.");
			gallery.onWallpaperSet();
		}
	}
}
