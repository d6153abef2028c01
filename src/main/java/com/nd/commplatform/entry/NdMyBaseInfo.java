/*
 * Parcelable holder for the current user's uin, nickname and checksum strings, with plain
 * accessors.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdMyBaseInfo implements Parcelable {
	public static final Creator CREATOR = new NdMyBaseInfoCreator();

	String uin;
	String nickName;
	String checkSum;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUin() {
		return uin;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	/**
	 * Writes uin, nickname, then checksum, and whatever reads this parcel must take the three
	 * strings back in that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uin);
		dest.writeString(nickName);
		dest.writeString(checkSum);
	}

}
