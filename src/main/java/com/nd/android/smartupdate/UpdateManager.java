package com.nd.android.smartupdate;

import android.content.Context;

/*
 * 应用升级管理类
 */

public class UpdateManager {
    private static UpdateManager mManager;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (mManager == null) {
            mManager = new UpdateManager();
        }
        return mManager;
    }

    /**
     * 客户端初始化的函数，每个客户端使用继承方式必须进行初始化
     * 否则会解析Application Metadata中的渠道号作为update channel
     * @param context 上下文对象
     * @param updateChannel 升级渠道号
     * @return 升级渠道号不为空，返回true
     */
    public boolean init(Context context,String updateChannel){
    	return UpdateHelper.setUpdateChannel(context, updateChannel);
    }
    /**
     * 当前应用安装或更新当前应用的函数，业务实现方的最终调用函数
     * @param context 应用的Activity类
     * @param uiCallback 下载过程中的界面回调接口
     * @param silentCallback 下载过程中的无界面回调接口（应用安装二者不需实现）
     * 
     */
    public void install91AndUpdate(Context context, IUpdateCallback uiCallback, IUpdateCallback silentCallback) {
        UpdateHelper.installAndUpdate91(context, uiCallback, silentCallback);
    }
    /**
     * 安装或更新当前应用的函数，业务实现方的最终调用函数
     * @param context 应用的Activity类
     * @param packageName 需要安装或更新应用的包名
     * @param uiCallback 下载过程中的界面回调接口
     * @param silentCallback 下载过程中的无界面回调接口（应用安装二者不需实现）
     * 
     */
    public void install91AndUpdate(Context context, String packageName, IUpdateCallback uiCallback, IUpdateCallback silentCallback) {
        UpdateHelper.install91AndUpdateApp(context, packageName, uiCallback, silentCallback);
    }

    /**
     * 异步向服务器请求升级信息，返回Response类对象的函数 
     * @param context Activity context
     * @param callbackListener 异步回调接口
     */
    public void requestUpdateInfo(Context context, CallbackListener callbackListener){
        UpdateHelper.queryUpdateInfo(context,callbackListener);
    }
    /**
     * 异步向服务器请求升级信息，返回Response类对象的函数
     * @param context
     * @param callBackListener CallbackListener对象，必须实现其callback(Response r)函数，
     * 因为异步在返回内容时需要回调
     * 如果需要知道具体消息类型，可以读取Response中相关变量，详见Resopnse类说明
     * 
     * @param packageName 包名
     * @param versionName 版本名
     * @param versionCode 版本号
     */
    public void requestUpdateInfo(Context context, CallbackListener callBackListener, String packageName, String versionName, int versionCode){
        UpdateHelper.queryUpdateInfoFor(context,callBackListener,packageName,versionName,versionCode);
    }

    /**
     * 设置下载91助手时是否显示通知
     * 
     * @param enable 开关
     */
    public void setNotificationDownload91(boolean enable){
        SwitchState.setFlagOne(enable);
    }
    
    /**
     * 设置升级过程中是否显示通知
     *  
     * @param enable 开关
     */
    public void setNotificationUpdate(boolean enable){
        SwitchState.setFlagTwo(enable);
    }
    /**
     * 更新本应用的函数
     * @param context 应用的Activity类
     * @param callback 下载过程中的回调接口
     */
    public void update(Context context, IUpdateCallback callback) {
        UpdateHelper.updateCurrentApp(context, callback);
    }

    /**
     * 更新制定应用的函数
     * @param context 应用的Activity类
     * @param packageName 需要更新的应用的包名
     * @param callback 下载过程中的回调接口
     */
    public void update(Context context, String packageName, IUpdateCallback callback) {
        UpdateHelper.updateApp(context, packageName, callback);
    }
}
