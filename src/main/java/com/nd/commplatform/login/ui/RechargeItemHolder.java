/*
 * Holds one recharge-record row view and fills it from a record through the formatter it was
 * given.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdRechargeListItem;

/**
 * A recharge-record row.
 */
final class RechargeItemHolder extends ListItemHolder {
	final NdRechargeListItem item;
	private final RechargeItemFormatter formatter;

	RechargeItemHolder(NdRechargeListItem item, RechargeItemFormatter formatter) {
		this.item = item;
		this.formatter = formatter;
	}

	void bind(NdReChargingRecord record) {
		formatter.format(item, record);
	}

	/**
	 * Blanks both texts so a reused row shows nothing stale.
	 */
	void clear() {
		item.setTexts("", "");
	}
}
