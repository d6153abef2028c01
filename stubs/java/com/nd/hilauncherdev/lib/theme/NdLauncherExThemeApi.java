// Stand-in for the launcher theme SDK's NdLauncherExThemeApi (PandaHome's skin store for an app's
// widgets): it keeps the settings given to init for this process. Skins are applied the way the
// launcher does it: the broadcast ACTION_APPLY_SKIN with the skin folder ("skinPath") and the app's
// id ("skinAppID"), limited to this app.
package com.nd.hilauncherdev.lib.theme;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class NdLauncherExThemeApi {
    public static final String ACTION_APPLY_SKIN = "nd.pandahome.external.request.skin.apply";

    private static NdLauncherExAppSkinSetting setting;

    public interface NdLauncherExDownActionCallback {
        /** A skin's first download: its place in the list and its package. */
        void firstDown(Context context, int index, String themePkg);
    }

    public static void init(Context context, NdLauncherExAppSkinSetting s) {
        setting = s;
    }

    public static NdLauncherExAppSkinSetting getSetting() {
        return setting;
    }

    /** The app id given to init, null before. */
    public static String getAppId() {
        return setting != null ? setting.getAppId() : null;
    }

    /** The folder the app's downloaded skins (unpacked, a folder each) are kept in. */
    public static File getSkinDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "pandaskins");
    }

    /** Asks for the skin folder to be applied to the app's widgets. */
    public static void applySkin(Context context, String skinPath) {
        Intent intent = new Intent(ACTION_APPLY_SKIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("skinPath", skinPath);
        intent.putExtra("skinAppID", getAppId());
        context.sendBroadcast(intent);
    }
}
