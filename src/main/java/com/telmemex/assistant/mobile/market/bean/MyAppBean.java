/*
 * Carries an app's server id, names, version, file path, checksum, description and flags, and is
 * passed between components as a Parcelable. writeToParcel writes the fields in a fixed order that
 * MyAppBeanCreator reads back in the same order, so the two must change together.
 */
package com.telmemex.assistant.mobile.market.bean;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MyAppBean implements Parcelable {

	/**
	 * Android locates this creator through the field name CREATOR when rebuilding beans from a
	 * parcel.
	 */
	public static final Parcelable.Creator CREATOR = new MyAppBeanCreator();
	

	//程序在服务器的资源id
	public int appId;
	
	//程序名字
	public String name;
	
	public String label = null ;
	
	public String summary = "";
	
	public  Drawable icon;
	
	//程序的包名
	public String packageName;
	
	//程序的版本号
	public String versionName;
	
	public ApplicationInfo appInfo;
	
	/**
	 * 程序的版本号（数字）
	 */
	public int versionCode;
	
	/**
	 * 程序的文件地址
	 */
	public String filePath ;
	
	/**
	 * md5校验码
	 */
	public String md5;
	
	/**
	 * 描述信息
	 */
	public String description;
	
	/**
	 * 类别
	 */
	public String category;
	
	/**
	 * 开发者
	 */
	public String developer;

	/**
	 * 程序的安装状态
	 */
	public boolean installed = false;
	
	/**
	 * installed, selected and checked are not written to the parcel, so a rebuilt bean has them
	 * false.
	 */
	public boolean selected = false;
	
	public boolean checked = false;

	public int state ;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appId);
		dest.writeString(name);
		dest.writeString(packageName);
		dest.writeString(versionName);
		dest.writeString(label);
		dest.writeString(summary);
		dest.writeInt(versionCode);
		dest.writeString(filePath);
		dest.writeString(md5);
		dest.writeString(description);
		dest.writeString(category);
		dest.writeString(developer);
		dest.writeInt(state);
		// A Drawable cannot be parcelled, so the icon slot is always written as null.
		dest.writeValue(null);
		dest.writeValue(appInfo);
	}
	
}
