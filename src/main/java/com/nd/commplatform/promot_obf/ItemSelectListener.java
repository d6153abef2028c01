/*
 * Callback that ListItemAdapter.onProgress calls with the item in a clicked row.
 */
package com.nd.commplatform.promot_obf;

/** Told which item of a list the user picked. */
public interface ItemSelectListener {
	void onItemSelected(Object item);
}
