// Stand-in for the Baidu Location SDK's BDLocation (obfuscated getter names kept as the app calls
// them): a position and its address parts. A failed fix holds Double.MIN_VALUE coordinates.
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

    /** latitude */
    public double a() {
        return latitude;
    }

    /** longitude */
    public double b() {
        return longitude;
    }

    /** location type */
    public int c() {
        return locType;
    }

    /** poi */
    public String e() {
        return poi;
    }

    /** address */
    public String f() {
        return address;
    }

    /** province */
    public String g() {
        return province;
    }

    /** city */
    public String h() {
        return city;
    }

    /** district */
    public String i() {
        return district;
    }
}
