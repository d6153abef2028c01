/*
 * Rebuilds MyAppBean objects from a parcel and makes typed arrays for the Parcelable framework.
 */
package com.telmemex.assistant.mobile.market.bean;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

class MyAppBeanCreator implements Parcelable.Creator{
	
	/**
	 * Reads each field in exactly the order writeToParcel wrote it; any change in one order shifts
	 * every later value in the other.
	 */
	public MyAppBean readBean(Parcel parcel){
		MyAppBean bean = new MyAppBean();
		bean.appId = parcel.readInt();
		bean.name = parcel.readString();
		bean.packageName = parcel.readString();
		bean.versionName = parcel.readString();
		bean.label = parcel.readString();
		bean.summary = parcel.readString();
		bean.versionCode = parcel.readInt();
		bean.filePath = parcel.readString();
		bean.md5 = parcel.readString();
		bean.description = parcel.readString();
		bean.category = parcel.readString();
		bean.developer = parcel.readString();
		bean.state = parcel.readInt();
		// readValue with a null class loader uses the default loader; the writer puts a null icon
		// and then an ApplicationInfo.
		bean.icon = (Drawable) parcel.readValue(null);
		bean.appInfo= (ApplicationInfo) parcel.readValue(null);
		return bean;
	}
	
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readBean(parcel);
	}
	
	/**
	 * Returns an array of nulls of the requested length.
	 */
	public MyAppBean[] newBeanArray(int size){
		return new MyAppBean[size];
	}

	@Override
	public Object[] newArray(int size) {
		return newBeanArray(size);
	}
	
}
