/*
 * Empty interface; implementing it adds no methods and no behaviour.
 */
package com.mivorio.dev126491.app152089;

public interface Marker {
	
}
