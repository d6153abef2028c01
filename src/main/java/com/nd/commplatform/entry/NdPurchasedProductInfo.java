/*
 * Describes one product the user has already bought (id, name, fee type and authorization details)
 * and writes them to a Parcel. setFeeType clears every bit except 1, 2 and 4 before storing the
 * value.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdPurchasedProductInfo implements Parcelable
{
    public static final Creator CREATOR = new NdPurchasedProductInfoCreator();
    int feeType = 0;
    NdProductAuthInfo productAuthInfo;
    String productId;
    String productName;

    public int getFeeType()
    {
        return this.feeType;
    }

    public NdProductAuthInfo getProductAuthInfo()
    {
        return this.productAuthInfo;
    }

    public String getProductId()
    {
        return this.productId;
    }

    public String getProductName()
    {
        return this.productName;
    }

    public void setFeeType(int feeType)
    {
        // Builds the mask bit by bit: 6 stays 6, 9 (binary 1001) becomes 1, and 16 becomes 0.
        int tmpFeeType = 0;
        if ((feeType & 1) != 0) {
            // This is the same as setting tmpFeeType to 1, because it is still 0 at this point.
            tmpFeeType = 0 | 1;
        }
        if ((feeType & 2) != 0) {
            tmpFeeType |= 2;
        }
        if ((feeType & 4) != 0) {
            tmpFeeType |= 4;
        }
        this.feeType = tmpFeeType;
    }

    public void setProductAuthInfo(NdProductAuthInfo productAuthInfo)
    {
        this.productAuthInfo = productAuthInfo;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The order is product id, product name, fee type, then the nested authorization info; any
     * reader must match it field for field.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeInt(this.feeType);
        dest.writeParcelable(this.productAuthInfo, 0);
    }
}
