/*
 * Robolectric tests of Gallery6985's photo pages on a 360 by 640 dp mdpi screen. They cover
 * asynchronous loading and caching, zoom by double tap and pinch, panning versus paging, broken
 * touch streams, the caption panel, and the SlidingPanel parcel. Touch input is built as
 * MotionEvents stamped from one clock field that every gesture advances. This keeps gestures from
 * overlapping in time and keeps the two taps of a double tap close together.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photo page of Gallery6985: loading, touch zoom and pan, and the caption panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoViewTest {
	private static final String DIR = "Gallery6985/gallery_152089_126491_6985/";
	private final Gallery6985 gallery = Robolectric.buildActivity(Gallery6985.class).setup().get();
	/**
	 * Every gesture moves this clock forward. Pinches and drags jump 1000 ms, so they are not read
	 * as part of an earlier gesture.
	 */
	private long time = SystemClock.uptimeMillis();

	private PhotoViewerFragment page(int i) {
		// Reads the adapter's cached fragment directly, so only pages the pager has already
		// created are available.
		return (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(i);
	}

	private SlidingPanel panel(int i) {
		return page(i).getView().findViewById(R.id.textHolder);
	}

	/** The page's photo once the loader has delivered it (waits up to 5 s). */
	private PhotoPagerImageView photo(int i) throws InterruptedException {
		return loaded(page(i).getImageView());
	}

	private static PhotoPagerImageView loaded(PhotoPagerImageView photo) throws InterruptedException {
		// The same wait as in GalleryTest: up to 250 rounds of 20 ms, about 5 s.
		for (int n = 0; n < 250 && photo.getDrawable() == null; n++) {
			Thread.sleep(20);
			idle();
		}
		assertNotNull(photo.getDrawable());
		return photo;
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private static float panX(ImageViewTouch photo) {
		float[] m = new float[9];
		photo.getImageMatrix().getValues(m);
		// Horizontal translation of the image matrix. A smaller value means the image has moved
		// further left.
		return m[Matrix.MTRANS_X];
	}

	/** A touch event at time at with one pointer per x, y pair. */
	private static MotionEvent event(long down, long at, int action, float... xy) {
		// The coordinates come in x, y pairs, and pair i becomes pointer id i.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		return MotionEvent.obtain(down, at, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers about the centre spread from a span of from px to to px. */
	private void pinch(View v, float from, float to) {
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = from / 2;
		// Shifting index 1 into the action makes POINTER_DOWN and POINTER_UP refer to the second
		// finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		long down = time += 1000;
		v.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, x - d, y));
		v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_POINTER_DOWN | second, x - d, y, x + d, y));
		for (int i = 0; i <= 4; i++) {
			// The span goes from from + 20 up to to in four steps. For 240 to 1200 the spans are
			// 260, 495, 730, 965 and 1200.
			d = (from + 20 + (to - from - 20) * i / 4) / 2;
			v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_MOVE, x - d, y, x + d, y));
		}
		v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_POINTER_UP | second, x - d, y, x + d, y));
		v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_UP, x - d, y));
	}

	/** Two taps right of the centre 50 ms apart, then the zoom animation. */
	private void doubleTap(View v) {
		// At 0.8 of the width, for example 288 on a 360 px wide view, so the zoom centres to the
		// right of the middle.
		float x = v.getWidth() * 0.8f, y = v.getHeight() / 2f;
		for (int i = 0; i < 2; i++) {
			// Each down comes 50 ms after the previous event, and each up 50 ms after its down, so
			// the second tap starts 50 ms after the first ends.
			long down = time += 50;
			v.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, x, y));
			v.dispatchTouchEvent(event(down, time += 50, MotionEvent.ACTION_UP, x, y));
		}
		idle();
	}

	/** A fast horizontal drag across the middle of v from x by dx, 40 px each 20 ms. */
	private void drag(View v, float x, float dx) {
		float y = v.getHeight() / 2f;
		long down = time += 1000;
		v.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, x, y));
		// There is one move per whole 40 px. A dx of -80 gives moves at x - 40 and x - 80, and the
		// up lands at x + dx.
		for (int i = 1; i <= Math.abs(dx) / 40; i++) {
			v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_MOVE, x + Math.signum(dx) * 40 * i, y));
		}
		v.dispatchTouchEvent(event(down, time += 20, MotionEvent.ACTION_UP, x + dx, y));
	}

	@Test
	public void photoLoadsIntoItsViewAndSecondRequestHitsCache() throws Exception {
		Bitmap bitmap = ((BitmapDrawable) photo(0).getDrawable()).getBitmap();
		assertEquals(240, bitmap.getWidth());
		assertEquals(160, bitmap.getHeight());
		// Loading the same path again returns the very same Bitmap, so it comes from the cache. A
		// null callback is accepted.
		assertSame(bitmap, gallery.bitmapLoader.loadBitmap(DIR + "photo_1.jpg", null).getBitmap());
	}

	@Test
	public void touchZoomsPansFlingsAndPages() throws Exception {
		PhotoPagerImageView photo = photo(0);
		doubleTap(photo);
		// A double tap at scale 1 zooms to 3.
		assertEquals(3f, photo.getScale(), 0.01f);
		float x = panX(photo);
		// Dragging 80 px left pans the zoomed photo instead of paging, so the page stays 0 and the
		// translation drops.
		drag(gallery.viewPager, 180, -80);
		float panned = panX(photo);
		assertTrue(panned < x);
		assertEquals(0, gallery.viewPager.getCurrentItem());
		// Idling lets the fling after the fast drag run, so the pan keeps going.
		idle();
		assertTrue(panX(photo) < panned);
		// a pinch zooms up to the maximum only; a double tap on a zoomed photo goes back to the fit
		pinch(photo, 240, 1200);
		assertEquals(photo.getMaxScale(), photo.getScale(), 0.01f);
		doubleTap(photo);
		assertEquals(1f, photo.getScale(), 0.01f);
		// At scale 1, a 240 px drag to the left turns the page.
		drag(gallery.viewPager, 300, -240);
		idle();
		assertEquals(1, gallery.viewPager.getCurrentItem());
	}

	@Test
	public void touchWithLostEventsDoesNotCrash() throws Exception {
		PhotoPagerImageView photo = photo(0);
		// a fling whose down event the view never saw
		long down = time += 1000;
		for (int x = 100; x <= 180; x += 40) {
			photo.dispatchTouchEvent(event(down, time += 20, x == 180 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, 100));
		}
		assertEquals(1f, photo.getScale(), 0.01f);
		// two fingers, one at the screen's edge; it lifts and the other one moves on alone
		MultiTouchGestureDetector detector = new MultiTouchGestureDetector(gallery, new DefaultScaleListener());
		// The pointers are at x 2 and 180. The following POINTER_UP has no index shift, so it
		// lifts pointer 0, the one at the edge, and the lone move after it must not leave a scale
		// in progress.
		detector.onTouchEvent(event(down, time += 20, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 300, 180, 300));
		detector.onTouchEvent(event(down, time += 20, MotionEvent.ACTION_POINTER_UP, 2, 300, 180, 300));
		detector.onTouchEvent(event(down, time += 20, MotionEvent.ACTION_MOVE, 200, 300));
		assertFalse(detector.isInProgress());
	}

	@Test
	public void pagesRestoredInANewProcessLoadTheirPhotos() throws Exception {
		Bundle saved = new Bundle();
		Robolectric.buildActivity(Gallery6985.class).setup().saveInstanceState(saved);
		Field loader = PhotoViewerFragment.class.getDeclaredField("imageLoader");
		loader.setAccessible(true);
		loader.set(null, null); // a new process, where no page was made by newInstance yet
		// Restoring from the bundle makes the fragment manager recreate page 0, which must still
		// get a loader and deliver its photo.
		Gallery6985 restored = Robolectric.buildActivity(Gallery6985.class).setup(saved).get();
		loaded(((PhotoViewerFragment) restored.pagerAdapter.getCachedFragment(0)).getImageView());
	}

	@Test
	public void captionPanelFollowsCaptionStateUnlessPageHasNoText() {
		SlidingPanel panel = panel(0);
		// The caption state starts off, so the panel starts GONE.
		assertEquals(View.GONE, panel.getVisibility());
		page(0).setCaptionVisible(true, false);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// An animated hide keeps the panel VISIBLE until its 250 ms slide ends.
		page(0).setCaptionVisible(false, true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, panel.getVisibility());
		// Even with captionVisible set directly, page 2 shows no panel, since it has no caption
		// text.
		gallery.captionVisible = true;
		gallery.viewPager.setCurrentItem(2);
		idle();
		assertEquals(View.GONE, panel(2).getVisibility());
	}

	@Test
	public void dragPastZoomedPhotosEdgePagesAndResetsOnlyThePhotoLeft() throws Exception {
		PhotoPagerImageView left = photo(0), next = photo(1);
		// Page 1 is zoomed as well, to show that only the page left behind gets reset.
		doubleTap(next);
		doubleTap(left);
		// Page 0 was zoomed about a point right of centre, so its right edge is near; the rest of
		// the 280 px drag turns the page.
		drag(gallery.viewPager, 340, -280);
		assertEquals(1, gallery.viewPager.getCurrentItem());
		// The page no longer current is back at scale 1, while the new current page keeps its zoom
		// of 3.
		assertEquals(1f, left.getScale(), 0.01f);
		assertEquals(3f, next.getScale(), 0.01f);
	}

	@Test
	public void panelExpandedStateSurvivesSavedStateParcel() {
		SlidingPanel panel = panel(0);
		panel.setExpanded(true, false);
		SparseArray<Parcelable> states = new SparseArray<>();
		panel.saveHierarchyState(states);
		Parcel parcel = Parcel.obtain();
		// Round-trips the saved state through a real Parcel and CREATOR, so writeToParcel and the
		// Parcel constructor must agree on order.
		states.get(R.id.textHolder).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		states.put(R.id.textHolder, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		// Collapsed before the restore, so VISIBLE afterwards can only come from the parcel.
		panel.setExpanded(false, false);
		panel.restoreHierarchyState(states);
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void loaderStartsNewThreadAfterFirstHasEnded() throws Exception {
		photo(1);
		Thread.sleep(200); // the loader's first thread has drained the queue and ended
		// A request made after that point must start a fresh thread to load page 2.
		gallery.viewPager.setCurrentItem(1);
		idle();
		photo(2);
	}

	@Test
	public void deliveryIsDroppedUnlessViewTagStillNamesItsUrl() throws Exception {
		PhotoPagerImageView photo = photo(0);
		Drawable shown = photo.getDrawable();
		BitmapDrawable other = new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		new ViewBitmapCallback(photo, DIR + "photo_1.jpg").onBitmapLoaded(other);
		// Retagging makes the view belong to photo_3, so the photo_1 delivery after it must not
		// replace the drawable.
		photo.setTag(DIR + "photo_3.jpg");
		new ViewBitmapCallback(photo, DIR + "photo_1.jpg").onBitmapLoaded(other);
		assertSame(shown, photo.getDrawable());
	}
}
