/*
 * SwitchCancelListener calls it on the main thread after each load.
 */
package com.IxleTix.xp.net;

import java.util.List;

/** A loaded page: code 0 when nothing came, the items (or null). */
public interface DataCallback {
	void onDataLoaded(int code, List items);
}
