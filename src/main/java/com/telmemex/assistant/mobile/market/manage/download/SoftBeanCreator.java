/*
 * Rebuilds SoftBean objects from a Parcel for the Parcelable framework. Fields are read in a fixed
 * order, so the writer must put them in exactly this order and with the same types.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.os.Parcel;
import android.os.Parcelable;

class SoftBeanCreator implements Parcelable.Creator {
    @Override
    public DownloadExpandableListAdapter.SoftBean createFromParcel(Parcel parcel) {
        return readSoftBean(parcel);
    }

    @Override
    public DownloadExpandableListAdapter.SoftBean[] newArray(int i) {
        return newSoftBeanArray(i);
    }

    /**
     * Order: identifier, resId, name as strings, versionCode as int, filePath as string, size as
     * long; a mismatch shifts every later field.
     */
    public DownloadExpandableListAdapter.SoftBean readSoftBean(Parcel parcel) {
        DownloadExpandableListAdapter.SoftBean softBean = new DownloadExpandableListAdapter.SoftBean();
        softBean.identifier = parcel.readString();
        softBean.resId = parcel.readString();
        softBean.name = parcel.readString();
        softBean.versionCode = parcel.readInt();
        softBean.filePath = parcel.readString();
        softBean.size = parcel.readLong();
        return softBean;
    }

    public DownloadExpandableListAdapter.SoftBean[] newSoftBeanArray(int i) {
        return new DownloadExpandableListAdapter.SoftBean[i];
    }
}
