/*
 * Ignores every broadcast unless the gallery's settingWallpaper flag is set. When it is set, it
 * shows a success toast and calls the gallery's onWallpaperSet.
 */
package com.mivorio.dev126491.app152089;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery6990WallpaperReceiver extends BroadcastReceiver {
	final Gallery6990 gallery;
	
	Gallery6990WallpaperReceiver(Gallery6990 f) {
		gallery = f;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.settingWallpaper) {
			gallery.showToast("Wallpaper set successfully.");
			gallery.onWallpaperSet();
		}
	}
}
