// Stand-in for the maker's NdAnalytics SDK settings: app id and key.
package com.nd.analytics;

public class NdAnalyticsSettings {
    private int appId;
    private String appKey;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
