/*
 * Reads integer action codes from a request's "act" and "sAct" parameters, returning -1 and
 * logging when a value cannot be parsed.
 */
package com.telmemex.assistant.mobile.market.config;

import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

public class ServerActionParser {
	public static int getAction(RequestBuilder req) {
		int action = -1;
		try {
			// If getParam gives null, valueOf throws NumberFormatException, so that case also
			// yields -1.
			action = Integer.valueOf(req.getParam("act"));
		} catch(Exception e) {
			LogUtil2.debug("ServerAction", "无法解析act:" + req);
		}
		return action;
	}
	public static int getSubAction(RequestBuilder req) {
		int action = -1;
		try {
			String act = req.getParam("sAct");
			// A missing sAct defaults to 2, whereas a non-numeric one gives -1.
			if(act ==null) action =2;
			else action = Integer.valueOf(act);
		} catch(Exception e) {
			LogUtil2.debug("ServerAction", "无法解析sAct:" + req);
		}
		return action;
	}
}
