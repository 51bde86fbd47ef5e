// Stand-in for the outside ad SDK view com.mobclix.android.sdk.MobclixAdView: there is no ad,
// so a listener hears onFailedLoad() as soon as it is set.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class MobclixAdView extends View {
	public MobclixAdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Tells the listener there is no ad. */
	public final void addMobclixAdViewListener(final MobclixAdViewListener adListener) {
		// Fails as soon as a listener is registered, with no fetch.
		if (adListener != null) {
			adListener.onFailedLoad();
		}
	}
}
