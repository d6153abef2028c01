// Stand-in for ShareSDK's entry class: keeps the platforms' settings and gives one Platform per
// name (SinaWeibo, QQ, Wechat, WechatMoments, ShortMessage); no network.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
    private static Context appContext;
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
    /** Settings given per platform name. */
    public static final HashMap<String, HashMap<String, Object>> devInfo =
            new HashMap<String, HashMap<String, Object>>();

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The app key is ignored here; the SDK uses it to identify the app to its service.
     */
    public static void initSDK(Context context, String appKey) {
        initSDK(context);
    }

    /**
     * The info is only stored in devInfo; nothing here reads it back, while the SDK uses a
     * platform's keys for its login and share calls.
     */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        synchronized (devInfo) {
            devInfo.put(name, info);
        }
    }

    public static Platform getPlatform(String name) {
        return getPlatform(appContext, name);
    }

    /** The platform of that name, null for an unknown name or before initSDK. */
    public static Platform getPlatform(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        if (appContext == null) {
            initSDK(context);
        }
        synchronized (platforms) {
            Platform p = platforms.get(name);
            if (p == null) {
                if (SinaWeibo.NAME.equals(name)) {
                    p = new SinaWeibo(context);
                } else if (QQ.NAME.equals(name)) {
                    p = new QQ(context);
                } else if (Wechat.NAME.equals(name)) {
                    p = new Wechat(context);
                } else if (WechatMoments.NAME.equals(name)) {
                    p = new WechatMoments(context);
                } else if (ShortMessage.NAME.equals(name)) {
                    p = new ShortMessage(context);
                } else {
                    return null;
                }
                platforms.put(name, p);
            }
            return p;
        }
    }
}
