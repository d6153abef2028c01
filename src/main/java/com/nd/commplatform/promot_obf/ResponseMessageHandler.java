/*
 * Handler that forwards every message to its AsyncResponseHandler on the looper of the thread that
 * created it, because it uses Handler's no-argument constructor.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;
import android.os.Message;

class ResponseMessageHandler extends Handler
{
	final AsyncResponseHandler responseHandler;

	ResponseMessageHandler(AsyncResponseHandler ownerObj)
	{
		super();
		responseHandler = ownerObj;
	}

	@Override
	public void handleMessage(Message msg)
	{
		responseHandler.handleMessage(msg);
	}
}
