// Stand-in for the API 36 class android.app.wallpaper.WallpaperDescription: Robolectric 4.18.1's
// WallpaperManager shadow names it, android-all 15 lacks it, and without it the shadow fails
// with NoClassDefFoundError. Nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
	private WallpaperDescription() {
	}
}
