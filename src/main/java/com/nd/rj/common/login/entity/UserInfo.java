/*
 * Serializable holder for one saved account: name, nick name, password and its local MD5, ids, two
 * flags, last login time and a session id. LoadFormCursor fills it from the current USERINFO row;
 * the setters fill it from other callers. Getters return the fields without conversion. The
 * session id has no USERINFO column and is only ever set through setSessionId.
 */
package com.nd.rj.common.login.entity;

import android.database.Cursor;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * Fixed so that Java serialization accepts stored instances after the class changes.
	 */
	private static final long serialVersionUID = 6504627686859795470L;
	private String mUser_name; // 用户名
	private String mUser_pass; // 密码
	private String mUser_nick_name; // 昵称
	private String mUser_pass_md5; // 本地md5密码
	private String mLast_login_dt;// 上次登录时间
	private String mSid;
	private long mUap_uid;
	private long mOap_uid;
	private int mOap_unit_id;
	private boolean mIs_save_account;
	private boolean mIs_guest_login;

	/**
	 * init leaves name, password, session id and nick name as "" instead of null; the ids, flags,
	 * MD5 and date keep the Java defaults of 0, false and null.
	 */
	public UserInfo() {
		init();
	}

	/**
	 * Reads the row the cursor currently points at, so the caller must move the cursor onto a row
	 * first. The return value is false in every case.
	 */
	public boolean LoadFormCursor(Cursor cursor) {
		mUap_uid = cursor.getLong(cursor.getColumnIndex("UAP_UID"));
		mUser_name = cursor.getString(cursor.getColumnIndex("USER_NAME"));
		mUser_nick_name = cursor.getString(cursor
				.getColumnIndex("USER_NICK_NAME"));
		mUser_pass = cursor.getString(cursor.getColumnIndex("USER_PASS"));
		mUser_pass_md5 = cursor.getString(cursor
				.getColumnIndex("USER_PASS_MD5"));
		// The bit column is read as text, and the flag is true only when the stored text is
		// exactly "true"; a stored "1" or null gives false.
		mIs_save_account = "true".equals(cursor.getString(cursor
				.getColumnIndex("ISSAVEACCOUNT")));
		// The ISAUTOLOGIN column is what fills the guest-login flag.
		mIs_guest_login = "true".equals(cursor.getString(cursor
				.getColumnIndex("ISAUTOLOGIN")));
		mLast_login_dt = cursor
				.getString(cursor.getColumnIndex("LAST_LOGIN_DT"));
		mOap_unit_id = cursor.getInt(cursor.getColumnIndex("OAP_UNIT_ID"));
		mOap_uid = cursor.getLong(cursor.getColumnIndex("OAP_UID"));

		return false;
	}

	public boolean getIsGuestLogin() {
		return mIs_guest_login;
	}

	public boolean getIsSaveAccount() {
		return mIs_save_account;
	}

	public String getLastLoginDt() {
		return mLast_login_dt;
	}

	public long getOapUid() {
		return mOap_uid;
	}

	public int getOapUnitId() {
		return mOap_unit_id;
	}

	public String getSessionId() {
		return mSid;
	}

	public long getUapUid() {
		return mUap_uid;
	}

	public String getUserName() {
		return mUser_name;
	}

	public String getUserNickName() {
		return mUser_nick_name;
	}

	public String getUserPass() {
		return mUser_pass;
	}

	public String getUserPassMd5() {
		return mUser_pass_md5;
	}

	// 数据初始化
	public void init() {
		mUser_name = "";
		mUser_pass = "";
		mSid = "";
		mUser_nick_name = "";
	}

	public void setIsGuestLogin(boolean is_guest_login) {
		mIs_guest_login = is_guest_login;
	}

	public void setIsSaveAccount(boolean is_save_account) {
		mIs_save_account = is_save_account;
	}

	public void setLastLoginDt(String last_login_dt) {
		mLast_login_dt = last_login_dt;
	}

	public void setOapUid(long oap_uid) {
		mOap_uid = oap_uid;
	}

	public void setOapUnitId(int oap_unit_id) {
		mOap_unit_id = oap_unit_id;
	}

	public void setSessionId(String sid) {
		mSid = sid;
	}

	public void setUapUid(long uap_uid) {
		mUap_uid = uap_uid;
	}

	public void setUserName(String user_name) {
		mUser_name = user_name;
	}

	public void setUserNickName(String user_nick_name) {
		mUser_nick_name = user_nick_name;
	}

	public void setUserPass(String user_pass) {
		mUser_pass = user_pass;
	}

	public void setUserPassMd5(String user_pass_md5) {
		mUser_pass_md5 = user_pass_md5;
	}

}
