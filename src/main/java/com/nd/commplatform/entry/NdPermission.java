/*
 * Groups a user's permission settings: the add-friend permission object, an int telling whether a
 * payment password has been set, and the payment-password setting object. Each is read and written
 * only through its getter and setter.
 */
package com.nd.commplatform.entry;

public class NdPermission {
	/**
	 * Starts at 1 until setCanPassword changes it; the two object fields start as null.
	 */
	private int mCanPassword = 1;
	private NDCanPayPassword mCanPayPassword;
	
	/** 添加好友权限设置 */
	private NdAddFriendPermission addFriendPermission;

	/** 
	 * 获取添加好友权限设置
	 */
	public NdAddFriendPermission getAddFriendPermission() {
		return addFriendPermission;
	}
	
	/** @return 是否设置过支付密码 */
	public int getCanPassword() {
		return mCanPassword;
	}

	/** @return 支付密码的设置 */
	public NDCanPayPassword getCanPayPassword() {
		return mCanPayPassword;
	}
	
	public void setAddFriendPermission(NdAddFriendPermission addFriendPermission) {
		this.addFriendPermission = addFriendPermission;
	}

	public void setCanPassword(int canPassword) {
		mCanPassword = canPassword;
	}

	public void setCanPayPassword(NDCanPayPassword canPayPassword) {
		mCanPayPassword = canPayPassword;
	}
	
	
}
