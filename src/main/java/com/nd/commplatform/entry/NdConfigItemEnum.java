/*
 * Plain constants without fields; their declared order gives the ordinals, PersionInfo being 0 and
 * About 9.
 */
package com.nd.commplatform.entry;

/**
 * The rows the app may show in the account menu (PlatformManager2.setConfigItems).
 */
public enum NdConfigItemEnum {
	PersionInfo, PermitManage, PermissionSet, Bean91Charge, SystemMessage, RechargeConsum_Recode,
	SwitchAccount, CheckUpdate, Feedback, About
}
