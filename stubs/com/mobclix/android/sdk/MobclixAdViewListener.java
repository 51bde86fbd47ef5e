// Stand-in for the outside ad SDK listener interface com.mobclix.android.sdk.MobclixAdViewListener
// (b() means "no ad").
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();

	void b();

	boolean c();

	void d();

	void e();

	String f();

	String g();
}
