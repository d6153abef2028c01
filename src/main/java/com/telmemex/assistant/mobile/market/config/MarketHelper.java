/*
 * Small helpers: a display name for an item type, and a lenient string-to-int parse.
 */
package com.telmemex.assistant.mobile.market.config;

import android.content.Context;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.util.FormatUtil;

public class MarketHelper {

	public static final String getTypeName(int type , Context mContext) {
		String textString = "";
		// Only type 1 has a name; other types give an empty string.
		switch (type) {
		case 1:
			textString = mContext.getString(R.string.market_name_soft);;
			break;
		default:
			break;
		}
		return textString;
	}

	/**
	 * Returns -1 for blank or unparsable input. For example, "12" gives 12, but " 12" fails
	 * parseInt and gives -1. An input of "-1" cannot be told apart from a failure.
	 */
	public static final int toInt(String appId) {
		int res=-1;
		try {
			if(!TextUtils.isEmpty(FormatUtil.emptyIfBlank(appId))) {
				res = Integer.parseInt(appId);
			}
		} catch(Exception e) {}
		return res;
	}
}
