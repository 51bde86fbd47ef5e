// Stand-in for the outside ad SDK request com.google.ads.AdRequest: keeps the test devices it is given.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
	/** The emulator's test-device value. */
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public AdRequest() {
	}

	/** Adds a test device. */
	public final void addTestDevice(final String device) {
		// Only stored; nothing here reads these test devices.
		testDevices.add(device);
	}
}
