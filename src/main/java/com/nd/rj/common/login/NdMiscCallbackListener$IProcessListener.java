package com.nd.rj.common.login;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * 应用程序实现本接口，用于登录完成监听
 * 
 */
public interface NdMiscCallbackListener$IProcessListener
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
