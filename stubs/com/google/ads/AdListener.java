// Stand-in for the outside ad SDK listener interface com.google.ads.AdListener.
package com.google.ads;

/**
 * Callbacks here take no Ad or error code, unlike the SDK's listener.
 */
public interface AdListener {
	void onReceiveAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();

	void onLeaveApplication();
}
