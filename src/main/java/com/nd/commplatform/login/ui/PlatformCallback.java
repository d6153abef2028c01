/*
 * Passes every pay-record page reply, whatever its code, to the list content's loader. A null
 * reply passes through, but non-null data of another type makes the cast throw ClassCastException.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

/**
 * A page of pay records arrived: the list's loader takes it.
 */
final class PlatformCallback extends NdCallbackListener {
	final PayRecordListContent owner;

	PlatformCallback(PayRecordListContent owner) {
		this.owner = owner;
	}

	@Override
	public void callback(int code, Object data) {
		owner.loader.onPageResult(this, code, (NdPageList) data);
	}
}
