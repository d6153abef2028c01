// Stand-in for the Baidu Location SDK's BDLocation, under the SDK's getter names: a position and
// its address parts. A failed fix holds Double.MIN_VALUE coordinates.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String poi;
    String address;
    String province;
    String city;
    String district;
    int locType = TypeServerError;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getPoi() {
        return poi;
    }

    public String getAddrStr() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
