package com.nd.rj.common.login;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * 回调类
 *
 */
public class NdMiscCallbackListener {
	private static NdMiscCallbackListener$ILoginProcessListener mOnLoginProcessListener = null;		// 登录过程监听
	private static NdMiscCallbackListener$IProcessListener mOnProcessListener = null;      			// 登录完成回调监听

	// 在登录完成后调用
	public static void onFinishLoginProcess(UserInfo userInfo) {
		if (mOnProcessListener != null) {
			mOnProcessListener.onFinishLoginProcess(userInfo);
		}
	}

	// 在登录完成后调用(登录成功并准备结束登录界面前)
	public static void onBeforeFinishLoginProcess(UserInfo userInfo) {
		if (mOnProcessListener != null) {
			mOnProcessListener.onBeforeFinishLoginProcess(userInfo);
		}
	}

	// 登录过程
	public static boolean onLoginProcess(UserInfo userInfo) {
		if (mOnLoginProcessListener != null) {
			return mOnLoginProcessListener.onLoginProcess(userInfo);
		}
		
		// With no listener registered the login is allowed to proceed.
		return true;
	}
	
	// 删除用户
	public static void onDeleteUser(UserInfo userInfo) {
		if (mOnLoginProcessListener != null) {
			mOnLoginProcessListener.onDeleteUser(userInfo);
		}
	}
	
	// 登录完成监听设置
	public static void setProcessListener(NdMiscCallbackListener$IProcessListener listener) {
		mOnProcessListener = listener;
	}
	
	// 登录过程监听设置
	public static void setLoginProcessListener(NdMiscCallbackListener$ILoginProcessListener listener) {
		mOnLoginProcessListener = listener;
	}
	
}
