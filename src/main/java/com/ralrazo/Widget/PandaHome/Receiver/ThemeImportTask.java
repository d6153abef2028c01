/*
 * Background work for a theme import: run records the given skin path under its themeId in
 * SkinThemeStore, on the thread the import receiver starts.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import com.ralrazo.Widget.PandaHome.SkinThemeStore;

class ThemeImportTask implements Runnable {

    final PandaHomeThemeImportReceiver receiver;
    private final String themeId;
    private final String skinPath;

    ThemeImportTask(PandaHomeThemeImportReceiver receiver, String themeId, String skinPath) {
        this.receiver = receiver;
        this.themeId = themeId;
        this.skinPath = skinPath;
    }

    @Override
    public void run() {
        SkinThemeStore.saveSkinPath(themeId, skinPath);
    }
}
