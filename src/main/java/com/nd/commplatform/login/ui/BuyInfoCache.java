/*
 * A single static slot with no locking; setting null clears it, after which hasBuyInfo is false.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdBuyInfo;

/**
 * The purchase waiting for a recharge to finish (paid once the balance suffices).
 */
public class BuyInfoCache {
	private static NdBuyInfo buyInfo;

	public static boolean hasBuyInfo() {
		return buyInfo != null;
	}

	public static NdBuyInfo getBuyInfo() {
		return buyInfo;
	}

	public static void setBuyInfo(NdBuyInfo info) {
		buyInfo = info;
	}
}
