/*
 * Builds and configures the ShareSDK-backed channel objects shown by the share popup. Each getter
 * creates a new channel with a display name, platform name, id, icon, hints and capability flags.
 * getAllSupportedChannel collects them in display order and drops those without a valid platform.
 * ShareSDK setup runs at most once per process through the static hasInit flag before a list is
 * built, and getChannelPlatformName finds a getter by platform name through ChannelNameMap and
 * reflection.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareChannelFactory {
    
    /**
     * Shared by all callers in the process and set only after configureChannels returns, so if
     * that call throws the flag stays false and setup is tried again on the next call.
     */
    private static boolean hasInit = false;
    
    /**
     * A null list or channel is ignored, and a channel whose hasValidPlatform is false is left
     * out, so the list may hold fewer channels than the getters called.
     */
    private static void addChannelToList(ShareChannelByShareSDK channel, ArrayList<ShareChannelByShareSDK> array){
        if(array != null && channel != null){
            if(channel.hasValidPlatform()){
                array.add(channel);
            }
        }
    }
    
    /**
     * Asks PackageManager for the package info: NameNotFoundException means not installed, and any
     * other exception reaches the caller.
     */
    public static boolean checkPackageAvailable(Context ctx, String packageName){
        PackageManager packageManager = ctx.getPackageManager();
        boolean fInstall = true;

        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            fInstall = false;
        }
        return fInstall;
    }
    
    /**
     * Settings shared by both WeChat channels: an install hint, no raw image data, text plus image
     * sharing, and a validator that checks for the WeChat package. The WeChat getters set none of
     * these fields themselves, so calling this last overrides nothing.
     */
    public static void commonWechatConfigure(ShareChannelByShareSDK channel){
        channel.clientNotInstalledHint = "请安装微信后再分享";
        channel.canSendImageData = false;
        channel.supportedShareType = ShareType.TEXT_AND_IMAGE;
        channel.clientValidationBlock = new WechatInstalledValidator();
    }
    
    public static void configureShareSDK(Context ctx){
        if(!hasInit){
            ShareChannelConfigure.configureChannels(ctx.getApplicationContext());
            hasInit = true;
        }
    }
    
    /**
     * Returns a list holding only Sina Weibo; unlike getAllSupportedChannel it does not filter by
     * hasValidPlatform.
     */
    public static ArrayList<ShareChannelByShareSDK> getAllChannelsNeedAuthorize(Context ctx){
        if(!hasInit){
            configureShareSDK(ctx);
        }
        
        ArrayList<ShareChannelByShareSDK> array = new ArrayList<ShareChannelByShareSDK>();
        array.add(getSinaWeiboChannel(ctx));
        return array;
    }
    
    /**
     * The call order here is the order of the popup's buttons: WeChat, Moments, Sina Weibo, QQ
     * only when fQQSupported is true, then SMS.
     */
    public static ArrayList<ShareChannelByShareSDK> getAllSupportedChannel(Context ctx, boolean fQQSupported){
        if(!hasInit){
            configureShareSDK(ctx);
        }
        
        ArrayList<ShareChannelByShareSDK> array = new ArrayList<ShareChannelByShareSDK>();
        addChannelToList(getWechatChannel(ctx), array);
        addChannelToList(getWechatMomentsChannel(ctx), array);
        addChannelToList(getSinaWeiboChannel(ctx), array);
        if(fQQSupported){
            addChannelToList(getQQChannel(ctx), array);
        }
        addChannelToList(getSMSChannel(ctx), array);
        return array;
    }
    
    /**
     * Example: QQ.NAME maps to "getQQChannel", which is invoked with ctx and returns a new QQ
     * channel. A name missing from the map passes null to getMethod, which throws; that and any
     * reflective failure is caught, printed and turned into a null return.
     */
    public static ShareChannelByShareSDK getChannelPlatformName(Context ctx, String sharePlatformName){
        ShareChannelByShareSDK ret = null;
        HashMap<String, String> nameMap = new ChannelNameMap();
        
        Method method;
        try {
            method = ShareChannelFactory.class.getMethod(nameMap.get(sharePlatformName), 
                    new Class[]{Context.class});
            // The receiver argument is ignored for a static method; getMethod finds only public
            // members, so the getters must stay public.
            ret = (ShareChannelByShareSDK)method.invoke(ShareChannelFactory.class, new Object[]{ctx});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    public static String getPlatformName(ShareChannelByShareSDK channel){
        return channel.getShareSDKPlatformName();
    }
    
    public static ShareChannelByShareSDK getQQChannel(Context ctx){
        ShareChannelByShareSDK ret = new ShareChannelByShareSDK(
                ctx, "QQ好友", QQ.NAME, false);
        ret.channelId = ShareChannelConfigure.Channel.QQ.value;
        ret.iconDrawableId = R.drawable.channel_qq;
        ret.clientNotInstalledHint = "请安装QQ后再分享";
        ret.canSendImageData = false;
        ret.clientValidationBlock = new QQAvailabilityChecker();
        ret.analyticsCode = 220006;
        return ret;
    }
    
    /**
     * SMS is text only, and isSMS makes the popup bind it to onSMSTypeItemClick, which skips the
     * client-installed check; it also has its own success hint.
     */
    public static ShareChannelByShareSDK getSMSChannel(Context ctx){
        ShareChannelByShareSDK ret = new ShareChannelByShareSDK(
                ctx, "短信", ShortMessage.NAME, false);
        ret.channelId = ShareChannelConfigure.Channel.SMS.value;
        ret.iconDrawableId = R.drawable.channel_sms;
        ret.supportedShareType = ShareType.TEXT_ONLY;
        ret.clientNotInstalledHint = "您当前的设备不支持短信发送";
        ret.analyticsCode = 220007;
        ret.successHint = "已提交分享";
        ret.isSMS = true;
        return ret;
    }
    
    /**
     * Sina Weibo is the only channel here built with true as the constructor's last argument;
     * background execution and raw image data are off.
     */
    public static ShareChannelByShareSDK getSinaWeiboChannel(Context ctx){
        ShareChannelByShareSDK ret = new ShareChannelByShareSDK(
                ctx, "新浪微博", SinaWeibo.NAME, true);
        ret.channelId = ShareChannelConfigure.Channel.SinaWeibo.value;
        ret.iconDrawableId = R.drawable.channel_sinaweibo;
        ret.canExecInBackground = false;
        ret.canSendImageData = false;
        ret.analyticsCode = 220001;
        return ret;
    }
    
    public static ShareChannelByShareSDK getWechatChannel(Context ctx){
        ShareChannelByShareSDK ret = new LinkShareChannel(ctx, "微信好友", Wechat.NAME, false);
        ret.shareImageWrapper = new CalendarBitmapShareWrapper();
        ret.channelId = ShareChannelConfigure.Channel.Wechat.value;
        ret.iconDrawableId = R.drawable.channel_wechat;
        ret.analyticsCode = 220004;
        commonWechatConfigure(ret);
        return ret;
    }
    
    public static ShareChannelByShareSDK getWechatMomentsChannel(Context ctx){
        ShareChannelByShareSDK ret = new LinkShareChannelCopy(ctx, "朋友圈", WechatMoments.NAME, false);
        ret.shareImageWrapper = new CalendarBitmapShareWrapperAlt();
        ret.channelId = ShareChannelConfigure.Channel.WechatMoments.value;
        ret.iconDrawableId = R.drawable.channel_wechatmoments;
        ret.analyticsCode = 220005;
        commonWechatConfigure(ret);
        return ret;
    }
}
