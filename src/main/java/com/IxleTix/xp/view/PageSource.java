/*
 * ListBuilder.loadFirstPage tags its request FIRST.
 */
package com.IxleTix.xp.view;

/** Which page a result is: the list's first or a following one. */
enum PageSource {
	FIRST, NEXT
}
