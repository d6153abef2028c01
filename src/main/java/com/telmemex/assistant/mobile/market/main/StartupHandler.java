/*
 * Delayed main-thread step of startup, run once MainActivity's 500 ms message arrives. With no
 * network it only shows an error toast; otherwise it starts StartupTask and a SpeedUploadTask, so
 * neither runs offline and neither is retried later.
 */
package com.telmemex.assistant.mobile.market.main;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.download.speed.SpeedUploadTask;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;

class StartupHandler extends Handler {
    final MainActivity activity;

    StartupHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!DeviceUtils.isNetworkAvailable(this.activity)) {
            ToastUtil2.show(this.activity, this.activity.getString(R.string.market_stop_status_net_link_error));
        } else {
            new StartupTask(this).execute(new String[0]);
            new SpeedUploadTask(this.activity.context).execute();
        }
    }
}
