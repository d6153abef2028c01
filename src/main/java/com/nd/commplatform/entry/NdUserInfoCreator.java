/*
 * Rebuilds an NdUserInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * assigns every field directly instead of going through the setters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdUserInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdUserInfo[] createArray(int size) {
		return null;
	}

	public NdUserInfo readFromParcel(Parcel parcel) {
		NdUserInfo userInfo = new NdUserInfo();
		// Direct assignment keeps the written mask unchanged and skips setNickName's length check
		// and setTrueName's null-to-empty rule, so every value arrives exactly as it was written.
		userInfo.mask = parcel.readInt();
		userInfo.uin = parcel.readString();
		userInfo.nickName = parcel.readString();
		userInfo.bornYear = parcel.readString();
		userInfo.bornMonth = parcel.readString();
		userInfo.bornDay = parcel.readString();
		// sex is the only non-string field after mask. It comes back through readSerializable,
		// matching writeSerializable in NdUserInfo.writeToParcel.
		userInfo.sex = (NdSex) parcel.readSerializable();
		userInfo.trueName = parcel.readString();
		userInfo.province = parcel.readString();
		userInfo.city = parcel.readString();
		userInfo.checkSum = parcel.readString();
		userInfo.point = parcel.readString();
		userInfo.emotion = parcel.readString();
		return userInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
