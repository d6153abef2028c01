package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value of -1 means unlimited, both for the purchase limit and for stock.
 */
public class NdFeeInfoConsumer implements Parcelable {
	public static final int BuyLimitPerUser_Infinity = -1;
	public static final int StockCount_Infinity = -1;
	public static final Creator CREATOR = new NdFeeInfoConsumerCreator();

	int buyLimitPerUser;
	String[] limitTimePeriod;
	int stockCount;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 当-1时表示不限购
	 */
	public int getBuyLimitPerUser() {
		return buyLimitPerUser;
	}

	public String[] getLimitTimePeriod() {
		return limitTimePeriod;
	}

	/**
	 * 当-1时表示不限库存
	 */
	public int getStockCount() {
		return stockCount;
	}

	public void setBuyLimitPerUser(int v) {
		buyLimitPerUser = v;
	}

	public void setLimitTimePeriod(String[] v) {
		limitTimePeriod = v;
	}

	public void setStockCount(int v) {
		stockCount = v;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(buyLimitPerUser);
		// The length is written before the array even though writeStringArray stores its own
		// length, so the reader must consume both. A null limitTimePeriod is written as an empty array.
		String[] periods = limitTimePeriod == null ? new String[0] : limitTimePeriod;
		dest.writeInt(periods.length);
		dest.writeStringArray(periods);
		dest.writeInt(stockCount);
	}

}
