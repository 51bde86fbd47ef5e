/*
 * Listens to an AdMob banner inside an inflated ad layout. It keeps only a weak reference to that
 * layout, so the listener does not keep the layout alive. When no ad arrives, it finds the child
 * with id adView and sets it GONE. Clicks go to WebLauncher, and a short toast is shown if no
 * activity can handle them.
 */
package com.mivorio.dev126491.app152089;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.ads.AdListener;

import java.lang.ref.WeakReference;

/**
 * Routes banner clicks to a web page and hides the ad view when no ad is received.
 */
final public class AdMobListener implements View.OnClickListener, AdListener {
	final WeakReference viewRef;
	final int adViewId;
	final int fallbackAdId;
	
	public AdMobListener(final View view) {
		this.viewRef = new WeakReference(view);
		this.fallbackAdId = R.id.mivorio_ad;
		this.adViewId = R.id.adView;
	}

	public final void onClick(final View v) {
		final Context context = v.getContext();
		
		if (context != null) {
			try {
				WebLauncher.open(context, "http://www.appmaker.example");
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void onReceiveAd() {
	}

	public final void onFailedToReceiveAd() {
		// hide the ad view
		if (this.viewRef != null) {
			// This is null once the layout has been garbage collected, and then nothing is hidden.
			final View view = (View) this.viewRef.get();
			
			if (view != null) {
				final View adView = view.findViewById(this.adViewId);
				
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
			}
		}
	}

	public final void onPresentScreen() {
	}

	public final void onDismissScreen() {
	}

	public final void onLeaveApplication() {
	}
}
