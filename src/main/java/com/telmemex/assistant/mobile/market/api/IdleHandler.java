/*
 * Handler whose handleMessage ignores every message; it only receives the what-0 messages sent by
 * the notice flow.
 */
package com.telmemex.assistant.mobile.market.api;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler
{

    IdleHandler()
    {
    }

    @Override
    public void handleMessage(Message message)
    {
    }
}
