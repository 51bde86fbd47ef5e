/*
 * Receives one scale step, with its factor and focus point.
 */
package com.mivorio.dev126491.app152089;

public interface ScaleListener {
	boolean onScale(final float scaleFactor, final float focusX, final float focusY);
}
