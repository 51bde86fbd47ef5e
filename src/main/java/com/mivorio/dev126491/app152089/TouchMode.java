/*
 * Named modes for touch handling: centre, move, zoom, layout and reset.
 */
package com.mivorio.dev126491.app152089;

public enum TouchMode {
	Center,
	Move,
	Zoom,
	Layout,
	Reset,
}
