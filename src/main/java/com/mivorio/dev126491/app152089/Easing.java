/*
 * Cubic ease-out: t = d/2 gives 0.875 * c.
 */
package com.mivorio.dev126491.app152089;

public final class Easing {
	public static float easeOutCubic(float t, float c, float d) {
		float rev = t / d - 1;
		return (rev * rev * rev + 1) * c;
	}
}
