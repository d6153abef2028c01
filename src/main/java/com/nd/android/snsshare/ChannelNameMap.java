/*
 * Maps each ShareSDK platform name to the name of the public static ShareChannelFactory getter
 * that builds its channel; getChannelPlatformName looks methods up by these strings, so a renamed
 * getter makes that lookup return null.
 */
package com.nd.android.snsshare;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

class ChannelNameMap extends HashMap<String, String>{
    ChannelNameMap(){
        this.put(SinaWeibo.NAME, "getSinaWeiboChannel");
        this.put(QQ.NAME, "getQQChannel");
        this.put(Wechat.NAME, "getWechatChannel");
        this.put(WechatMoments.NAME, "getWechatMomentsChannel");
        this.put(ShortMessage.NAME, "getSMSChannel");
    }
}
