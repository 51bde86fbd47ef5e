/*
 * Builds a banner ad view and later slides it out of sight. inflateAdView inflates either a
 * Mobclix or an AdMob layout and attaches a listener that reacts when loading fails; for AdMob it
 * also starts the ad request at once. hideAfterDelay posts a StartAnimationRunnable that, once the
 * delay has passed, slides the target up by its own height. HideOnAnimationEndListener then sets
 * the target GONE, and getHideDelay supplies a delay value for that call.
 */
package com.mivorio.dev126491.app152089;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

/**
 * Utility methods for displaying banner ads.
 */
public final class AdHelper {
	
	/**
	 * When set, inflateAdView takes the Mobclix branch; otherwise it uses AdMob.
	 */
	private static boolean useMobclix = false; 
	private static boolean preferUserAd = true; 
	
	public static View inflateAdView(final LayoutInflater layoutInflater) {
		View adView = null;
		
		if (useMobclix) {
			adView = layoutInflater.inflate(R.layout.mobclix_user, null);
			
			if (adView != null) {
				final MobclixAdView mobclixView = (MobclixAdView) adView.findViewById(R.id.adView);
				
				if (mobclixView != null) {
					 mobclixView.addMobclixAdViewListener(new MobclixListener(adView));
				}
			}
		}
		else {
			// nextInt(100) yields 0 to 99, so with preferUserAd set the ad_mob_user layout is
			// chosen; with it cleared, ad_mob_mivorio is used.
			adView = layoutInflater.inflate(preferUserAd && new Random().nextInt(100) < 100 ? R.layout.ad_mob_user : R.layout.ad_mob_mivorio, null);
			
			if (adView != null) {
				final AdView admobView = (AdView) adView.findViewById(R.id.adView);
				
				if (admobView != null) {
					admobView.setAdListener(new AdMobListener(adView));
					admobView.setVisibility(View.VISIBLE);
					
					final AdRequest request = new AdRequest();
					// Requests from the emulator and from the device ids added below are served
					// test ads.
					request.addTestDevice(AdRequest.TEST_EMULATOR);
					request.addTestDevice("C36BA00A0052D0C4EDF886FC8141542A");
					request.addTestDevice("54D46A2B08061D4486934FC31E896104");
					request.addTestDevice("39C7FC77768E8EAC5A7EEA5B55A07532");
					admobView.loadAd(request);
				}
			}
		}
		
		return adView;
	}
	
	static final int getHideDelay() {
		// Twenty seconds, expressed in milliseconds.
		return 20 * 1000;
	}
	
	static final void hideAfterDelay(final View target, final int delay) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, usually the UI thread.
		final Handler handler = new Handler();
		
		// Moves on the Y axis from no offset to minus one times the view's own height, which is
		// upward out of its slot; X stays fixed.
		final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1);

		/* Set Animation properties */
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator(1.0f));
		animation.setAnimationListener(new HideOnAnimationEndListener(target));
		handler.postDelayed(new StartAnimationRunnable(target, animation), delay);
	}
}
