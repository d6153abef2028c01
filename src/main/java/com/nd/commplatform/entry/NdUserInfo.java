/*
 * Holds a user's profile fields and tracks in a bitmask which groups have been set, then writes
 * everything to a Parcel for NdUserInfoCreator to rebuild. setNickName, setPoint and setEmotion
 * each OR their bit into mask through setMask, so bits accumulate and these setters never clear
 * them. writeToParcel emits mask first, then each field in one fixed order that NdUserInfoCreator
 * reads back identically. Province and city names are looked up from their codes through AreaCsv,
 * which needs a Context.
 */
package com.nd.commplatform.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.widget.AreaCsv;

/**
 * 用户信息实体对象
 */
public class NdUserInfo implements Parcelable {

	/**
	 * 掩码常量：nickName
	 * 条件： nickName != null && nickName.length() >= 1 && nickName.length() <= 20
	 */
	static public final int MASK_BASE_INFO = 1;

	/**
	 * 掩码常量：point
	 * 条件： point != null，即显式设置过
	 */
	static public final int MASK_POINT = 2;

	/**
	 * 掩码常量：emotion
	 * 条件： emotion != null，即显式设置过
	 */
	static public final int MASK_EMOTION = 4;

	/**
	 * A set of MASK_* flags that starts at 0 and only grows. For example, setNickName("Tom")
	 * followed by setPoint("5") gives 1 | 2 = 3.
	 */
	int mask = 0;			// 掩码字段
	String uin;				// 用户帐号信息
	String nickName;		// 昵称，长度1到20个字符
	String bornYear;		// 出生年
	String bornMonth;		// 出生月
	String bornDay;			// 出生天
	NdSex sex;				// 性别
	String trueName;		// 真实名
	String province;		// 省份
	String city;			// 城市
	String checkSum;		// 校验值
	String point;
	String emotion;			// 情感

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBornDay() {
		return bornDay;
	}

	public String getBornMonth() {
		return bornMonth;
	}

	public String getBornYear() {
		return bornYear;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public String getCity() {
		return city;
	}

	/**
	 * 通过城市编码获取城市名称
	 */
	public String getCityName(Context context) {
		// Both the province and city codes are handed to the lookup, not the city code alone.
		return AreaCsv.getInstance(context).findValue(province, city);
	}

	public String getEmotion() {
		return emotion;
	}

	/**
	 * 获取掩码
	 */
	public int getMask() {
		return mask;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPoint() {
		return point;
	}

	public String getProvince() {
		return province;
	}

	/**
	 * 通过省份编码获取省份名称
	 */
	public String getProvinceName(Context context) {
		return AreaCsv.getInstance(context).getNameByCode(province);
	}

	public NdSex getSex() {
		return sex;
	}

	public String getTrueName() {
		return trueName;
	}

	public String getUin() {
		return uin;
	}

	public void setBornDay(String day) {
		bornDay = day;
	}

	public void setBornMonth(String month) {
		bornMonth = month;
	}

	public void setBornYear(String year) {
		bornYear = year;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 设置用户的情感状态
	 */
	public void setEmotion(String emotion) {
		this.emotion = emotion;
		// A null emotion is still stored but leaves MASK_EMOTION as it was, so a bit set earlier
		// stays set.
		if (emotion != null) {
			setMask(MASK_EMOTION);
		}
	}

	/**
	 * 设置掩码（按位或）
	 */
	public void setMask(int mask) {
		// This ORs rather than assigns, so existing bits are kept; no method here clears a bit.
		this.mask |= mask;
	}

	public void setNickName(String nickName) {
		// A null name, an empty name or one longer than 20 characters is ignored outright: neither
		// the field nor the mask changes. For example, a 21-character name keeps the previous
		// nickName.
		if (nickName != null && nickName.length() >= 1
				&& nickName.length() <= 20 ) {
			this.nickName = nickName;
			setMask(MASK_BASE_INFO);
		}
	}

	public void setPoint(String point) {
		this.point = point;
		// A null point is stored, but MASK_POINT is neither set nor cleared.
		if (point != null) {
			setMask(MASK_POINT);
		}
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSex(NdSex sex) {
		this.sex = sex;
	}

	public void setTrueName(String trueName) {
		if (trueName != null) {
			this.trueName = trueName;
		} else {		// null 时置为空串
			this.trueName = "";
		}
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// mask is written first and sex as a Serializable. NdUserInfoCreator reads the same
		// thirteen values in this exact order, so adding a field means editing both places.
		parcel.writeInt(mask);
		parcel.writeString(uin);
		parcel.writeString(nickName);
		parcel.writeString(bornYear);
		parcel.writeString(bornMonth);
		parcel.writeString(bornDay);
		parcel.writeSerializable(sex);
		parcel.writeString(trueName);
		parcel.writeString(province);
		parcel.writeString(city);
		parcel.writeString(checkSum);
		parcel.writeString(point);
		parcel.writeString(emotion);
	}

	/**
	 * Decoding from a Parcel goes through NdUserInfoCreator.
	 */
	public static final Parcelable.Creator CREATOR = new NdUserInfoCreator();
}
