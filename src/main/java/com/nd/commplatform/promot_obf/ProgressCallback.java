/*
 * ListItemAdapter implements this to map a clicked row position to its item.
 */
package com.nd.commplatform.promot_obf;

/** Told the position of the list row whose button was clicked. */
public interface ProgressCallback {
	void onProgress(int position);
}
