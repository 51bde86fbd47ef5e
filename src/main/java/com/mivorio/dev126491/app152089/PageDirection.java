/*
 * Direction of a page change: to the previous page or to the next one.
 */
package com.mivorio.dev126491.app152089;

enum PageDirection {
	TO_PREVIOUS,
	TO_NEXT,
}
