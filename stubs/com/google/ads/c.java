// Stand-in for the outside ad SDK request com.google.ads.c: keeps the test devices it is given.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public final class c {
	/** The emulator's test-device value. */
	public static final String a = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public c() {
	}

	/** Adds a test device. */
	public final void b(final String device) {
		testDevices.add(device);
	}
}
