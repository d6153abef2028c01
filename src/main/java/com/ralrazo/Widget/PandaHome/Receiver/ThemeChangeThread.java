/*
 * run looks up the skin path stored for themeId and hands it to TimeService.setWidgetSkin on this
 * thread, not the caller's. Only the application context is kept, so the thread holds no reference
 * to a shorter-lived context.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.Widget.PandaHome.SkinThemeStore;
import com.ralrazo.Widget.TimeService;

/**
 * The launcher switched to theme themeId: the widgets take the skin imported with that theme, or
 * go back to the default skin when the theme brought none.
 */
class ThemeChangeThread extends Thread {

    final PandaHomeThemeChangeReceiver receiver;
    private final String themeId;
    private final Context context;

    ThemeChangeThread(PandaHomeThemeChangeReceiver receiver, String themeId, Context context) {
        this.receiver = receiver;
        this.themeId = themeId;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // A theme with no stored skin gives a null or empty path here; both reach TimeService as
        // the empty string.
        String skinPath = SkinThemeStore.getSkinPath(themeId);
        // An empty path makes TimeService reset the skins to the defaults.
        TimeService.setWidgetSkin(context, TextUtils.isEmpty(skinPath) ? "" : skinPath);
    }
}
