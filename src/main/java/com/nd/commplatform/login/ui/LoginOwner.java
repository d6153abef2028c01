/*
 * Configures a RequestBase for the "api" service, with act as the service version. load remembers
 * the page index, starts the request and keeps the id that start returns. Reply events reach the
 * object through the two adapters, and failures through the inherited onFail.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * A platform request for one page of a list: it tracks the request in flight (currentIndex) and
 * the page it asked for (pendingIndex), and reports only that request's reply or failure.
 */
class LoginOwner extends RequestBase {
	/**
	 * -1 until the first load, so no real request id can match it before then.
	 */
	int currentIndex = -1;
	int pendingIndex;

	LoginOwner(short act) {
		serviceName = "api";
		serviceVersion = act;
		messageType = TYPE_NORMAL;
		listen(new ProgressCallbackAdapter(this), new ErrorCallbackAdapter2(this), onFail);
	}

	int load(int pageIndex, Context context, NdCallbackListener listener) {
		// Set before start, so the page index is already in place for anything the start triggers.
		pendingIndex = pageIndex;
		currentIndex = start(context, listener);
		return currentIndex;
	}

	/** The reply for requestIndex has arrived. */
	void refreshItem(int requestIndex) {
		onRequestComplete(requestIndex);
	}

	/** Reports code for page pageIndex with data (null when the request failed). */
	void notifyError(int pageIndex, int code, Object data) {
		dispatchResult(null, code, data);
	}
}
