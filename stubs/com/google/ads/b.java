// Stand-in for the outside ad SDK listener interface com.google.ads.b (b() means "no ad").
package com.google.ads;

public interface b {
	void a();

	void b();

	void c();

	void d();

	void e();
}
