/*
 * Robolectric tests of the banner placed in Gallery6984's photoAdHolder, run at three screen
 * heights. The banner starts with its ad view GONE. After idling past 20 s of main-looper time,
 * the banner is either gone, still visible, or was never added, depending on the height.
 */
package com.mivorio.dev126491.app152089;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Under Robolectric heightPixels is the qualifiers' h…dp at mdpi (470 by default). */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
	private View bannerAfter21s() {
		Gallery6984 gallery = Robolectric.buildActivity(Gallery6984.class).setup().get();
		ViewGroup holder = gallery.findViewById(R.id.photoAdHolder);
		// No child means no banner was added, and the caller checks for null.
		if (holder.getChildCount() == 0) return null;
		View banner = holder.getChildAt(0);
		assertEquals(View.GONE, banner.findViewById(R.id.adView).getVisibility());
		// Idles in two steps: 21 s to pass the 20 s mark, then one more second so that work posted
		// during the first step also runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return banner;
	}

	@Test @Config(qualifiers = "w360dp-h700dp-mdpi")
	public void belowEightHundredBannerSlidesAwayAfterTwentySeconds() {
		assertEquals(View.GONE, bannerAfter21s().getVisibility());
	}

	@Test @Config(qualifiers = "w360dp-h800dp-mdpi")
	public void atEightHundredBannerStays() {
		assertEquals(View.VISIBLE, bannerAfter21s().getVisibility());
	}

	@Test @Config(qualifiers = "w360dp-h500dp-mdpi")
	public void atFiveHundredNoBanner() {
		assertNull(bannerAfter21s());
	}
}
