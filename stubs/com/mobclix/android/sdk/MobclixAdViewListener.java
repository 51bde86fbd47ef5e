// Stand-in for the outside ad SDK listener interface com.mobclix.android.sdk.MobclixAdViewListener:
// onFailedLoad() means "no ad"; no caller shows what the other callbacks mean.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();

	/**
	 * Takes no view or error code here, unlike the SDK.
	 */
	void onFailedLoad();

	boolean c();

	void d();

	void e();

	String f();

	String g();
}
