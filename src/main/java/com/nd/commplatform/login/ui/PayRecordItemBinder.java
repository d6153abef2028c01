/*
 * Formats one NdPayRecord into the two text lines of an NdPayRecordListItem.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdPayRecordListItem;

/**
 * Writes a pay record into its row: product and count, then time and amount.
 */
final class PayRecordItemBinder {
	void bind(NdPayRecordListItem item, NdPayRecord record) {
		// Example: product "Gem" with count 3 gives "Gem x3". The second line joins getTime() and
		// getPay91Bean() with two spaces.
		item.setTexts(record.getProductName() + " x" + record.getCount(),
				record.getTime() + "  " + record.getPay91Bean());
	}
}
