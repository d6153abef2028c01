package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

/**
 * Pairs an int error code with the listener that should receive it; both fields are public and
 * mutable.
 */
public class CallbackHolder {
	public CallbackHolder(int errorCode,
			NdCallbackListener callbackListener) {
		this.errorCode = errorCode;
		this.callbackListener = callbackListener;
	}
	
	public int errorCode;
	public NdCallbackListener callbackListener;
}
