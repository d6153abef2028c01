/*
 * Runs controller work on this handler's looper, chosen by what. Message 1 requests the location
 * city with arg1 as the id, 2 updates weather for the LocationInfo in obj, 3 shows the
 * auto-refresh toast and 4 uploads family cities. WeatherUpdateThread posts 1 to 3,
 * CityResolveTask posts 4, and other codes are ignored.
 */
package com.ralrazo.Control;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.R;
import com.ralrazo.UI.weather.family.FamilyCityUploader;

class UpdateMessageHandler extends Handler {

    final WeatherUpdater controller;

    UpdateMessageHandler(final WeatherUpdater controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                controller.requestLocationCity(msg.arg1);
                return;
            case 2:
                controller.updateWeather((LocationInfo) msg.obj);
                return;
            case 3:
                Toast.makeText(controller.appContext,
                        R.string.auto_refresh_toast, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                new FamilyCityUploader(controller.appContext).uploadFamilyCities();
                return;
            default:
                return;
        }
    }
}
