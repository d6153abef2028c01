/*
 * Runs on the handler's thread and turns message codes into calls on the owning provider: what 1
 * starts an update task with arg2, 5 shows a toast chosen by arg1, and 7 forwards a click with
 * arg1 as layout id and arg2 as view id.
 */
package com.ralrazo.Widget.PandaHome;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.Widget.WidgetUtils;

/**
 * <p>Title: 处理message消息</p>
 */
class PandaProviderHandler extends Handler {
    final WidgetPandaBaseProvider provider;

    PandaProviderHandler(WidgetPandaBaseProvider widgetBaseProvider) {
        this.provider = widgetBaseProvider;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                provider.startUpdateTask(provider.appContext, msg.arg2);
                break;
            }
            case 5:
            {
                WidgetUtils.showToastForFlag(provider.appContext, msg.arg1);
                return;
            }
            case 7: {
                int layoutId = msg.arg1;
                int viewId = msg.arg2;
                provider.handleClick(layoutId, viewId);
                break;
            }
        }
    }
}
