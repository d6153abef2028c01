/*
 * Background work for a theme delete: removes the theme's recorded skin path from SkinThemeStore
 * and, when that path equals the skin currently saved for the widgets, resets the skins.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.Widget.PandaHome.SkinThemeStore;
import com.ralrazo.Widget.WidgetHelper;

class ThemeDeleteTask implements Runnable {

    final PandaHomeThemeImportReceiver receiver;
    private final String themeId;
    private final Context context;

    ThemeDeleteTask(PandaHomeThemeImportReceiver receiver, String themeId, Context context) {
        this.receiver = receiver;
        this.themeId = themeId;
        this.context = context;
    }

    @Override
    public void run() {
        String skinPath = SkinThemeStore.removeSkinPath(themeId);
        // An empty result leaves the current skin untouched.
        if (!TextUtils.isEmpty(skinPath)) {
            String dfSkinPath = WidgetHelper.getPandaSkinPath(context);
            if (!TextUtils.isEmpty(dfSkinPath) && skinPath.equals(dfSkinPath)) { // 上次真实的皮肤文件是否是删除的文件，是的话重置
                WidgetHelper.resetSkins(context);
            }
        }
    }
}
