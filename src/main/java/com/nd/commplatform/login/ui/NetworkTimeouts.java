package com.nd.commplatform.login.ui;

/**
 * 网络超时系统配置
 *
 */
public class NetworkTimeouts{

	/**
	 * 连接超时
	 */
	protected static int CONNECT_TIMEOUT_MS = 30 * 1000;

	/**
	 * 读取超时
	 */
	protected static int READ_TIMEOUT_MS = 30 * 1000;

}
