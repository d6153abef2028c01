// Stand-in for the launcher theme SDK's NdLauncherExAppSkinSetting: the app's id and key in the
// launcher's skin store and the callback for skin downloads.
package com.nd.hilauncherdev.lib.theme;

public class NdLauncherExAppSkinSetting {
    private String appId;
    private String appKey;
    private NdLauncherExThemeApi.NdLauncherExDownActionCallback themeExDownAction;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setThemeExDownAction(NdLauncherExThemeApi.NdLauncherExDownActionCallback callback) {
        themeExDownAction = callback;
    }

    public NdLauncherExThemeApi.NdLauncherExDownActionCallback getThemeExDownAction() {
        return themeExDownAction;
    }
}
