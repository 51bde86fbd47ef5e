/*
 * Listens to a Mobclix banner inside an inflated ad layout, which it holds by weak reference. On a
 * failed load it hides the adView child and shows the fallback child with id mivorio_ad. It also
 * installs itself as the fallback's click listener, so tapping the fallback goes through onClick
 * to WebLauncher.
 */
package com.mivorio.dev126491.app152089;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

/**
 * Same click handling as AdMobListener; onFailedLoad() also swaps in a fallback banner.
 */
final public class MobclixListener implements View.OnClickListener, MobclixAdViewListener {
	final WeakReference viewRef;
	final int adViewId;
	final int fallbackAdId;
	
	public MobclixListener(final View spot) {
		this.viewRef = new WeakReference(spot);
		this.fallbackAdId = R.id.mivorio_ad;
		this.adViewId = R.id.adView;
	}

	public final void onClick(final View v) {
		final Context context = v.getContext();
		
		if (context != null) {
			try {
				// If no activity can handle the launch, a short toast reports it and the exception
				// does not propagate.
				WebLauncher.open(context, "http://www.appmaker.example");
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void a() {
	}

	public final void onFailedLoad() {
		// swap the ad view for the fallback banner
		if (this.viewRef != null) {
			final View view = (View) this.viewRef.get();
			
			if (view != null) {
				final View adView = view.findViewById(this.adViewId);
				
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
				
				// This is looked up even when adView is missing, so the fallback can still appear
				// on its own.
				final View fallbackAdView = view.findViewById(this.fallbackAdId);
				
				if (fallbackAdView != null) {
					fallbackAdView.setVisibility(View.VISIBLE);
					fallbackAdView.setOnClickListener(this);
				}
			}
		}
	}

	public final boolean c() {
		return false;
	}

	public final void d() {
	}

	public final void e() {
	}

	public final String f() {
		return null;
	}

	public final String g() {
		return null;
	}
}
