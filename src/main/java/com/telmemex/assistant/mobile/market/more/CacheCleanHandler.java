/*
 * Turns the progress codes posted by the APK-clean and cache-clean worker threads into on-screen
 * notices and settings-screen state. It is created inside the SettingsActivity constructor with
 * the no-argument Handler constructor, so it is bound to the main thread's Looper. That lets
 * handleMessage touch views even though the messages come from background threads. During a cache
 * clean it also flips the shared DeviceInfo.isOffline flag, which SettingsActivity.onResume reads
 * back.
 */
package com.telmemex.assistant.mobile.market.more;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.install.WidgetHelper;

class CacheCleanHandler extends Handler
{
    final SettingsActivity activity;

    CacheCleanHandler(SettingsActivity activity)
    {
        super();
        this.activity = activity;
    }

    // 0/1: apk clean begin/done, 2/3/4: cache clean begin/success/failure
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                WidgetHelper.showWidget(activity.context, R.string.market_setting_apk_clean_begin);
                break;
            case 1:
                WidgetHelper.showWidget(activity.context, R.string.market_setting_apk_clean_done);
                // Once the APK clean is done, a FlaggedStringEvent with its flag set is dispatched
                // under code 4.
                FlaggedStringEvent event = new FlaggedStringEvent();
                event.flag = true;
                EventBus.dispatch(4, event);
                break;
            case 2:
                WidgetHelper.showWidget(activity.context, R.string.market_setting_cacheclean_begin);
                // The flag and the disabled button keep a second cache clean from starting until
                // message 3 or 4 restores both.
                DeviceInfo.isOffline = true;
                activity.cacheCleanButton.setEnabled(false);
                break;
            case 3:
                WidgetHelper.showWidget(activity.context, R.string.market_setting_cacheclean_succ);
                DeviceInfo.isOffline = false;
                activity.cacheCleanButton.setEnabled(true);
                break;
            case 4:
                WidgetHelper.showWidget(activity.context, R.string.market_setting_cacheclean_fail);
                DeviceInfo.isOffline = false;
                activity.cacheCleanButton.setEnabled(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
