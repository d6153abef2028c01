// Stand-in for the Baidu Location SDK's LocationClientOption (obfuscated setter names kept as the
// app calls them): it only records the options.
package com.baidu.location;

public class LocationClientOption {
    public String serviceName;
    public String coorType;
    public String productName;
    public String addrType;
    public int priority;
    public boolean openGps;
    public boolean a;
    public boolean b;

    /** setCoorType */
    public void a(String type) {
        coorType = type;
    }

    /** setAddrType */
    public void b(String type) {
        addrType = type;
    }

    /** setProdName */
    public void c(String name) {
        productName = name;
    }

    /** setServiceName */
    public void d(String name) {
        serviceName = name;
    }

    /** setPriority */
    public void a(int p) {
        priority = p;
    }

    public void a(boolean v) {
        a = v;
    }

    public void b(boolean v) {
        b = v;
    }

    /** setOpenGps */
    public void c(boolean v) {
        openGps = v;
    }
}
