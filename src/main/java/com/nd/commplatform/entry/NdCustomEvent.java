/*
 * Parcelable custom event holding an id, action, label, integer value and a millisecond time.
 * isLegal checks the id, strips spaces from action and label, and then limits each to at most 15
 * ASCII letters and digits.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NdCustomEvent implements Parcelable {
	public static final Creator CREATOR = new NdCustomEventCreator();
	String mId;
	String mAction;
	String mLabel;
	int mValue;
	long mTime;

	/**
	 * 只包含ASCII字母和数字时为合法。
	 */
	private static boolean isLegalCh(String str) {

		boolean legal = true;
		// Returns false at the first character outside 0-9, a-z and A-Z. An empty string contains
		// no such character, so it counts as legal.
		for (int i = 0, len = str.length(); i < len; ++i) {
			char c = str.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				legal = true;
			} else {
				legal = false;
				break;
			}
		}

		return legal;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAction() {
		return mAction;
	}

	public String getFormatTime() {
		// mTime is read as milliseconds since the epoch and formatted in the default time zone,
		// with a new formatter built on each call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
		Date date = new Date(mTime);
		String sTime = dateFormat.format(date);
		return sTime;
	}

	public String getId() {
		return mId;
	}

	public String getLabel() {
		return mLabel;
	}

	public long getTime() {
		return mTime;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Removes spaces from mAction and mLabel in place, even when the result is false. A null id,
	 * or one containing the two-character sequence ",;", fails, while a null action or label is
	 * allowed. For example, the action "buy gold" becomes "buygold", which is 7 letters and
	 * passes, while "level-up" fails on the hyphen.
	 */
	public boolean isLegal() {
		boolean result = false;

		if (mId != null && (mId == null || !mId.contains(",;"))) {
			if (mAction != null) {
				mAction = mAction.replace(" ", "");
				if (mAction.length() > 15 || !isLegalCh(mAction)) {
					return result;
				}
			}
			if (mLabel != null) {
				mLabel = mLabel.replace(" ", "");
				if (mLabel.length() > 15 || !isLegalCh(mLabel)) {
					return result;
				}
			}
			result = true;
		}

		return result;
	}

	public void setAction(String action) {
		this.mAction = action;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public void setLabel(String label) {
		this.mLabel = label;
	}

	public void setTime(long time) {
		this.mTime = time;
	}

	public void setValue(int value) {
		this.mValue = value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Time is written first, then id, action, label and value. Readers must follow this order,
		// not the order the fields are declared in.
		dest.writeLong(mTime);
		dest.writeString(mId);
		dest.writeString(mAction);
		dest.writeString(mLabel);
		dest.writeInt(mValue);
	}
}
