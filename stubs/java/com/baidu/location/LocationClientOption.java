// Stand-in for the Baidu Location SDK's LocationClientOption, under the SDK's setter names: it
// only records the options. a(boolean) and b(boolean) keep their obfuscated names: which of the
// SDK's flags they are is not known.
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

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setAddrType(String type) {
        addrType = type;
    }

    public void setProdName(String name) {
        productName = name;
    }

    public void setServiceName(String name) {
        serviceName = name;
    }

    public void setPriority(int p) {
        priority = p;
    }

    public void a(boolean v) {
        a = v;
    }

    public void b(boolean v) {
        b = v;
    }

    public void setOpenGps(boolean v) {
        openGps = v;
    }
}
