/*
 * Fills a recharge row's two texts; the second joins time and bean amount with two spaces, so time
 * T and amount 100 give "T  100".
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdRechargeListItem;

/**
 * Writes a recharge record into its row: how it was paid, then time and amount.
 */
final class RechargeItemFormatter {
	void format(NdRechargeListItem item, NdReChargingRecord record) {
		item.setTexts(record.getType(), record.getTime() + "  " + record.getBeanAmount());
	}
}
