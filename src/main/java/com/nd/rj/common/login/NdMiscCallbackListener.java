/*
 * Static hub that holds one login-progress listener and one completion listener registered by the
 * application, and forwards events to them. Each dispatch is skipped when its listener is null.
 * Setting a listener replaces the previous one, and passing null clears it.
 */
package com.nd.rj.common.login;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * 回调类
 *
 */
public class NdMiscCallbackListener {
	/**
	 * Both fields are static, so one registration is shared process-wide until replaced.
	 */
	private static ILoginProcessListener mOnLoginProcessListener = null;		// 登录过程监听
	private static IProcessListener mOnProcessListener = null;      			// 登录完成回调监听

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
		// The listener's answer decides whether login goes on.
		if (mOnLoginProcessListener != null) {
			return mOnLoginProcessListener.onLoginProcess(userInfo);
		}
		
		// With no listener registered, login is allowed to proceed.
		return true;
	}
	
	// 删除用户
	public static void onDeleteUser(UserInfo userInfo) {
		if (mOnLoginProcessListener != null) {
			mOnLoginProcessListener.onDeleteUser(userInfo);
		}
	}
	
	// 登录完成监听设置
	public static void setProcessListener(IProcessListener listener) {
		mOnProcessListener = listener;
	}
	
	// 登录过程监听设置
	public static void setLoginProcessListener(ILoginProcessListener listener) {
		mOnLoginProcessListener = listener;
	}
	

	/**
	 * 应用程序实现本接口，用于登录过程监听
	 *
	 */
	public interface ILoginProcessListener {
		/**
		 * 开始登录时调用
		 * 
		 * @param userInfo  用户信息
		 */
	    boolean onLoginProcess(UserInfo userInfo);

	    /**
	     * 用户执行删除操作时调用
	     * 
	     * @param userInfo  用户信息
	     * 
	     */
	    void onDeleteUser(UserInfo userInfo);
	}

	/**
	 * 应用程序实现本接口，用于登录完成监听
	 * 
	 */
	public interface IProcessListener
	{
		/**
		 * 登录完成时调用
		 *
		 * @param userInfo  用户信息
		 */
		void onFinishLoginProcess(UserInfo userInfo);

		/**
		 * 登录完成时调用（登录成功并准备结束登录界面前）
		 * 
		 * @param userInfo  用户信息
		 */
		void onBeforeFinishLoginProcess(UserInfo userInfo);
	}
}
