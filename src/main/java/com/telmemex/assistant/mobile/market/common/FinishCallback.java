/*
 * ActivityTitleHelper calls onFinish in place of finishing the screen.
 */
package com.telmemex.assistant.mobile.market.common;

/** Called when the title bar's back button closes a screen. */
public interface FinishCallback {
	void onFinish();
}
