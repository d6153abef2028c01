/*
 * Static result slots shared by the whole SDK, each holding a pending flag and a code. record
 * marks a slot, hasError and getError read it, and clearError or reset empty it. All of these
 * methods synchronize on the class; the two public fields carry extra data that is reported
 * together with the slots.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

/**
 * The results the SDK's pages hand back when their host activity finishes, one slot per flow:
 * 1 login, 2 pay, 3 switch account, 4 OAuth. A flow records a code (-12, cancelled, when it
 * opens its page; the outcome later); the host reports and clears each slot that holds one.
 */
public class LoginErrorState {
	/**
	 * Slots are indexed directly, so only 0 to 4 are valid. Slot 0 is not one of the listed flows,
	 * and any index of 5 or more, or below 0, throws ArrayIndexOutOfBoundsException.
	 */
	private static final int SLOTS = 5;
	private static final boolean[] pending = new boolean[SLOTS];
	private static final int[] codes = new int[SLOTS];

	/** The account found by the last OAuth, reported with slot 4. */
	public static NdThirdAccountTypeInfo oauthInfo;
	/** OnUserInfoChangeListener bits (USER_ICON 1, USER_INFO 2) to report when the host closes. */
	public static int pendingUserInfoChange;

	/**
	 * A later record replaces the earlier code: record(1, -12) followed by record(1, 0) leaves
	 * slot 1 pending with code 0.
	 */
	public static synchronized void record(int slot, int code) {
		pending[slot] = true;
		codes[slot] = code;
	}

	public static synchronized boolean hasError(int slot) {
		return pending[slot];
	}

	public static synchronized int getError(int slot) {
		return codes[slot];
	}

	public static synchronized void clearError(int slot) {
		pending[slot] = false;
		// The code goes back to 0, so getError on a cleared slot gives 0, the same as for a slot
		// that was never recorded.
		codes[slot] = 0;
	}

	public static synchronized void reset() {
		for (int i = 0; i < SLOTS; i++) {
			clearError(i);
		}
	}

	/** The slots live in memory only; nothing is reloaded before they are read. */
	public static void refresh() {
	}
}
