package com.nd.android.snsshare;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Sets ShareSDK up with the share sheet's platforms, in the order the sheet lists them.
 */
public class ShareChannelConfigure {

	/** The channels; value is the id the share content server knows each by ("to"). */
	public enum Channel {
		SinaWeibo(1), QQ(2), Wechat(3), WechatMoments(4), SMS(5), Other(6);

		public final int value;

		Channel(int value) {
			this.value = value;
		}
	}

	public static void configureChannels(Context ctx) {
		ShareSDK.initSDK(ctx);
		String[] platforms = { Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, ShortMessage.NAME };
		for (int i = 0; i < platforms.length; i++) {
			HashMap<String, Object> info = new HashMap<String, Object>();
			info.put("Id", String.valueOf(i + 1));
			info.put("SortId", String.valueOf(i + 1));
			info.put("Enable", "true");
			ShareSDK.setPlatformDevInfo(platforms[i], info);
		}
	}
}
