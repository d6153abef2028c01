/*
 * Passes a page-list result to the owner's loader together with itself and the result code;
 * callback casts the generic result to NdPageList.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;

final class PageListCallback2 extends NdCallbackListener {
	final MoreRechargesContent owner;

	PageListCallback2(MoreRechargesContent owner) {
		this.owner = owner;
	}

	public void onPageLoaded(int result, NdPageList pageList) {
		owner.loader.onPageResult(this, result, pageList);
	}

	@Override
	public void callback(int code, Object result) {
		onPageLoaded(code, (NdPageList)result);
	}
}
