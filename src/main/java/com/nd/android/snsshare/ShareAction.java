/*
 * Unit of work posted through the channel's sendMessage and run by ShareTaskHandler.
 */
package com.nd.android.snsshare;

interface ShareAction {

	void execute();
}
