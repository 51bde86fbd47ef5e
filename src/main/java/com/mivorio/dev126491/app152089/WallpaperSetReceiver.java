/*
 * Confirms a wallpaper change when a broadcast arrives, but only while the gallery marks one as
 * pending, then asks the gallery to unregister this receiver.
 */
package com.mivorio.dev126491.app152089;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver {
	final Gallery6982 gallery;
	
	WallpaperSetReceiver(Gallery6982 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
			gallery.showMessage("Wallpaper set successfully.");
			gallery.unregisterWallpaperSetReceiver();
		}
	}
}
