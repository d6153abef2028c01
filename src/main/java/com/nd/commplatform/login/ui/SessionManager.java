/*
 * A lazily created singleton holding account data the pages share; update copies uin, nickname and
 * checksum from PlatformManager into a new NdUserInfo, and clear drops the user and third-party
 * info.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

/**
 * What the pages keep of the signed-in account between them: its user info and the third-party
 * account it signed in with.
 */
public class SessionManager {
	private static SessionManager instance;
	private NdThirdAccountTypeInfo thirdAccountInfo;
	NdUserInfo userInfo;
	/** The last virtual-currency balance queried, and whether the session then was a real one. */
	NdVirtualCurrencyBalance balance;
	boolean notZeroSession;

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public NdThirdAccountTypeInfo getThirdAccountInfo() {
		return thirdAccountInfo;
	}

	public void setThirdAccountInfo(NdThirdAccountTypeInfo info) {
		thirdAccountInfo = info;
	}

	public NdUserInfo getUserInfo() {
		return userInfo;
	}

	/** Takes the account that has just signed in. */
	public void update() {
		PlatformManager pm = PlatformManager.getInstance();
		// A new object each time, so anyone holding the previous userInfo keeps the old values.
		NdUserInfo info = new NdUserInfo();
		info.setUin(pm.getUin());
		info.setNickName(pm.getNickName());
		info.setCheckSum(pm.getCheckSum());
		userInfo = info;
	}

	/**
	 * balance and notZeroSession are not reset here.
	 */
	public void clear() {
		thirdAccountInfo = null;
		userInfo = null;
	}
}
