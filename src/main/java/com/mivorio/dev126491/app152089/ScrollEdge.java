/*
 * Which horizontal scroll edge has been reached, if any.
 */
package com.mivorio.dev126491.app152089;

enum ScrollEdge {
	NONE,
	LEFT,
	RIGHT,
}
