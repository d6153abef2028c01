package com.nd.rj.common.login;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * 应用程序实现本接口，用于登录过程监听
 *
 */
public interface NdMiscCallbackListener$ILoginProcessListener {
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
