/*
 * Raw HashMap filled at construction with seven string keys mapped to drawable resource ids;
 * IconResources exposes one instance as weatherIconMap.
 */
package com.ralrazo.CommData;

import java.util.HashMap;
import com.torlenor.weather.R;

class IconNameMap extends HashMap
{
	IconNameMap()
	{
		put("bk", R.drawable.dropdown);
		put("one", R.drawable.channel_qq);
		put("two", R.drawable.channel_sinaweibo);
		put("three", R.drawable.channel_sms);
		put("four", R.drawable.channel_wechat);
		put("five", R.drawable.channel_wechatmoments);
		put("2013", R.drawable.comment_menu_emoji_icon);
	}
}
