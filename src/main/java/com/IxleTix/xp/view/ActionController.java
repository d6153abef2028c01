/*
 * Owns one ListState, made with it and never replaced.
 */
package com.IxleTix.xp.view;

/** Where clicks of the icon pager come from. */
class ActionController {
	final ListState state = new ListState();
}
