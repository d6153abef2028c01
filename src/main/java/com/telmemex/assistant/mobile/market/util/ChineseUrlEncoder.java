/*
 * Percent-encodes each ideograph in the range U+4E00 to U+9FA5 with the platform-default
 * URLEncoder charset, and leaves every other character of the string as it is.
 */
package com.telmemex.assistant.mobile.market.util;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUrlEncoder {
	public static String encodeChinese(String string){
		String to = string;
		String match="[\\u4E00-\\u9FA5]";
		Pattern p=Pattern.compile(match);
		Matcher m=p.matcher(to);
		while(m.find()){
			String matchCh=m.group();
			String encodeCh=URLEncoder.encode(matchCh);
			to = to.replace(matchCh, encodeCh);
		}
		return to;
	}
}
