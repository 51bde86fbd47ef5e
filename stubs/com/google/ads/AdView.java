// Stand-in for the outside ad SDK view com.google.ads.AdView: no ad service can be reached, so
// every request is answered at once with the listener's onFailedToReceiveAd().
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
	private AdListener listener;

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the listener. */
	public final void setAdListener(final AdListener adListener) {
		listener = adListener;
	}

	/** Loads an ad: there is none, so the listener hears onFailedToReceiveAd(). */
	public final void loadAd(final AdRequest request) {
		// Answers synchronously and ignores the request, where the SDK loads ads asynchronously.
		if (listener != null) {
			listener.onFailedToReceiveAd();
		}
	}
}
