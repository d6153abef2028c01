/*
 * Holds app-wide state in public static fields that any code reads or writes directly: login flags
 * and strings, the network type, defaults and task version numbers. getInstance lazily creates one
 * instance without locking, and setValue replaces it.
 */
package com.nd.todo.common;

public class GlobalVar {
	private static GlobalVar mGlobalVar;

	// 全局变量

	private GlobalVar() {
	}

	public static boolean firstLogin = true;

	public static GlobalVar getInstance() {
		if (mGlobalVar == null)
			mGlobalVar = new GlobalVar();
		return mGlobalVar;

	}

	public static void setValue(GlobalVar var) {
		mGlobalVar = var;
	}

	/**
	 * Starts as the extranet choice.
	 */
	public static Const.NetType nettype = Const.NetType.ntExtranet;
	// 默认优先级
	public static int priority_default = 0;
	// 默认星级
	public static int star_default = 0;

	// 当前版本号
	public static String edition;

	public static boolean isLogin = false;
	public static String blowfish = "";
	public static String ticket = "";
	public static String DeviceID = "";

	// 到期时间选择 0,本月末 ；1-2-3三月内
	public static int untilTimeType = 1;

	// 具体任务记录当前选择类型，用于刷新
	public static String TaskSID;
	public static String TaskLocalSID;
	// 当前版本TASK的版本号
	public static long TaskLocalVer = 0;
	// 在/getversion里返回的最新版本
	public static long TaskNewVer = 0;
}
