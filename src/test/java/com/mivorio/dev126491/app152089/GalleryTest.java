/*
 * Parameterized Robolectric tests that run once per gallery activity. Each row gives the class,
 * the title shown in its action bar, its asset folder, and the simple name of its caption toggle
 * listener class. The tests drive the activity through its action bar, options menu, context menu
 * and pager, and read its private captionVisible field by reflection. Pages are found through the
 * fragment tags that the support pager adapter assigns. The helpers at the end wrap the
 * share-intent checks, menu items that carry only a group id, and reflection.
 */
package com.mivorio.dev126491.app152089;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The six galleries through their UI: pages, captions, share, wallpaper, About, saved state. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * The {1} pattern labels each run by its title, for example 21-40.
	 */
	@Parameters(name = "{1}")
	public static Collection<Object[]> galleries() {
		return Arrays.asList(new Object[][] {
				{ Gallery6982.class, "1-20", "Gallery6982/gallery_152089_126491_6982/", "Gallery6982CaptionToggleListener" },
				{ Gallery6984.class, "21-40", "Gallery6984/gallery_152089_126491_6984/", "Gallery6984CaptionToggleListener" },
				{ Gallery6985.class, "41-60", "Gallery6985/gallery_152089_126491_6985/", "Gallery6985CaptionToggleListener" },
				{ Gallery6987.class, "61-80", "Gallery6987/gallery_152089_126491_6987/", "Gallery6987CaptionToggleListener" },
				{ Gallery6988.class, "81-100", "Gallery6988/gallery_152089_126491_6988/", "Gallery6988CaptionToggleListener" },
				{ Gallery6990.class, "101-120", "Gallery6990/gallery_152089_126491_6990/", "Gallery6990CaptionToggleListener" } });
	}

	private final Class<? extends FragmentActivity> type;
	private final String title;
	private final String folder;
	private final String toggle;

	public GalleryTest(Class<? extends FragmentActivity> type, String title, String folder, String toggle) {
		this.type = type;
		this.title = title;
		this.folder = folder;
		this.toggle = toggle;
	}

	@Test
	public void opensOnFirstPhotoAndPagesWithCaptionState() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		ViewGroup bar = a.findViewById(R.id.actionbar);
		boolean shown = false;
		for (int i = 0; i < bar.getChildCount(); i++) {
			// Any TextView child whose text equals the title counts, wherever it sits in the bar.
			shown |= bar.getChildAt(i) instanceof TextView && title.contentEquals(((TextView) bar.getChildAt(i)).getText());
		}
		assertTrue(shown);
		ViewPager pager = a.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		ImageView photo = page(a, 0).findViewById(R.id.photo);
		// Loading is asynchronous: up to 250 rounds of a 20 ms sleep plus a main-looper idle,
		// about 5 s, until the drawable arrives.
		for (int i = 0; i < 250 && photo.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertNotNull(photo.getDrawable());
		// Setting captionVisible by reflection animates nothing, so only pages shown after this
		// point reflect it.
		a.getClass().getDeclaredField("captionVisible").setBoolean(a, true);
		pager.setCurrentItem(1);
		shadowOf(getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, panel(a, 1).getVisibility());
		pager.setCurrentItem(2);
		shadowOf(getMainLooper()).idle();
		// Page 2 stays GONE even though captionVisible is true, as a page without caption text
		// does in PhotoViewTest.
		assertEquals(View.GONE, panel(a, 2).getVisibility());
	}

	@Test
	public void shareStartsChooserAndProviderServesAsset() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		// The expected URI is the provider's authority, then the gallery folder, then the first
		// photo's file name.
		Uri uri = Uri.parse("content://com.mivorio.dev126491.app152089.provider.FileAssetProvider/" + folder + "photo_1.jpg");
		// Three routes to sharing must give the same chooser: the action bar button, the options
		// item, and context menu group 3.
		a.findViewById(R.id.item_share).performClick();
		assertShared(a, uri);
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
		assertShared(a, uri);
		assertTrue(a.onContextItemSelected(group(3)));
		assertShared(a, uri);
		// Left open: closing the provider's stream needs --add-opens java.base/java.io under Robolectric.
		InputStream in = a.getContentResolver().openInputStream(uri);
		try (InputStream asset = a.getAssets().open(folder + "photo_1.jpg")) {
			// The provider's stream must match the asset byte for byte.
			assertArrayEquals(asset.readAllBytes(), in.readAllBytes());
		}
	}

	@Test
	public void wallpaperSetFromAssetAndToastedOncePerRequest() {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(a));
		// A wallpaper change the app did not request shows no toast.
		wallpaperChanged(a);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper)));
		assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
		wallpaperChanged(a);
		// A second broadcast after the same request adds no toast, so there is one toast per
		// request.
		wallpaperChanged(a);
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wallpaper"));
		// Reset before the context-menu route, so that group 1 is checked for setting the
		// wallpaper on its own.
		ShadowWallpaperManager.reset();
		assertTrue(a.onContextItemSelected(group(1)));
		assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
		wallpaperChanged(a);
		// The count is cumulative: one toast from each of the two requests.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aboutShowsVersionName() {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.app_version)).getText().toString().contains("1.0"));
	}

	@Test
	public void toggleFlipsCaptionOfCurrentAndCachedPages() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		// The listener is built by reflection from the row's class name, with the activity as its
		// only constructor argument.
		MenuItem.OnMenuItemClickListener listener = toggler(a);
		assertTrue(listener.onMenuItemClick(null));
		// The caption starts off, so one click turns it on.
		assertTrue(caption(a));
		// The current page animates its panel, while the cached neighbour switches at once with no
		// animation.
		assertNotNull(panel(a, 0).getAnimation());
		assertNull(panel(a, 1).getAnimation());
		assertEquals(View.VISIBLE, panel(a, 1).getVisibility());
		// 500 ms covers the 250 ms slide.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, panel(a, 0).getVisibility());
		listener.onMenuItemClick(null);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(caption(a));
		// After the second click both panels are GONE; the current page's panel becomes GONE once
		// its slide out ends.
		assertEquals(View.GONE, panel(a, 0).getVisibility());
		assertEquals(View.GONE, panel(a, 1).getVisibility());
	}

	@Test
	public void captionStateSurvivesRecreate() throws Exception {
		ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type).setup();
		// Off matters most: a lost CaptionState reads back as on.
		for (boolean visible : new boolean[] { true, false }) {
			// Each pass toggles once, first to on and then to off, and checks both the field and
			// page 0's panel after recreate.
			toggler(controller.get()).onMenuItemClick(null);
			controller.recreate();
			shadowOf(getMainLooper()).idle();
			assertEquals(visible, caption(controller.get()));
			assertEquals(visible ? View.VISIBLE : View.GONE, panel(controller.get(), 0).getVisibility());
		}
	}

	@Test
	public void outOfRangeAndUnusedGroupDoNothing() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(type).setup().get();
		int count = ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount();
		// Positions -1 and count lie just outside the pages and give no intent.
		assertNull(type.getMethod("createShareIntent", int.class).invoke(a, -1));
		assertNull(type.getMethod("createShareIntent", int.class).invoke(a, count));
		((ViewPager.OnPageChangeListener) a).onPageScrolled(count - 1, 0f, 0);
		// Context-menu group 2 is reported as handled, but it starts nothing.
		assertTrue(a.onContextItemSelected(group(2)));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static void assertShared(FragmentActivity a, Uri uri) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private MenuItem.OnMenuItemClickListener toggler(FragmentActivity a) throws Exception {
		// The class is looked up in this test's package by the row's simple name.
		return (MenuItem.OnMenuItemClickListener) Class.forName(getClass().getPackage().getName() + "." + toggle)
				.getDeclaredConstructor(type).newInstance(a);
	}

	private static MenuItem group(int id) {
		// Only the group id is set, since the activity's context-menu handling is what the tests
		// exercise by group.
		RoboMenuItem item = new RoboMenuItem();
		item.setGroupId(id);
		return item;
	}

	private static void wallpaperChanged(FragmentActivity a) {
		a.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		// Idles so the broadcast receiver runs before the caller counts toasts.
		shadowOf(getMainLooper()).idle();
	}

	private static View page(FragmentActivity a, int position) {
		// The support FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	private static View panel(FragmentActivity a, int position) {
		return page(a, position).findViewById(R.id.textHolder);
	}

	private static boolean caption(FragmentActivity a) throws Exception {
		return a.getClass().getDeclaredField("captionVisible").getBoolean(a);
	}
}
