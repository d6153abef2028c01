/*
 * Parcelable creator that rebuilds a StringTriple by reading three strings from the parcel in the
 * order first, second, third. The writer must write them in that same order, or the fields end up
 * swapped.
 */
package com.nd.commplatform.login.ui;

import android.os.Parcel;
import android.os.Parcelable;

class StringTripleCreator implements Parcelable.Creator<StringTriple> {
    public StringTriple createFromParcelImpl(Parcel source) {
        StringTriple result = new StringTriple();
        result.setFirstValue(source.readString());
        result.setSecondValue(source.readString());
        result.setThirdValue(source.readString());
        return result;
    }
    
    public StringTriple[] newArrayImpl(int size) {
        return null;
    }

    @Override
    public StringTriple createFromParcel(Parcel source) {
        return createFromParcelImpl(source);
    }

    @Override
    public StringTriple[] newArray(int size) {
        return newArrayImpl(size);
    }
}
