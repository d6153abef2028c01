/*
 * Pairs one row view with the shared binder. bind fills both lines from a record, and clear sets
 * both to empty strings, so no earlier record's text is left.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdPayRecordListItem;

/**
 * A pay-record row.
 */
final class PayRecordItemHolder extends ListItemHolder {
	final NdPayRecordListItem itemView;
	private final PayRecordItemBinder binder;

	PayRecordItemHolder(NdPayRecordListItem itemView, PayRecordItemBinder binder) {
		this.itemView = itemView;
		this.binder = binder;
	}

	void bind(NdPayRecord record) {
		binder.bind(itemView, record);
	}

	void clear() {
		itemView.setTexts("", "");
	}
}
