/*
 * One method, given the page numbers before and after a turn.
 */
package com.IxleTix.xp.view.widget;

/** The icon pager turned from one page to another. */
public interface PageChangeListener {
	void onPageChanged(int oldPage, int newPage);
}
