/*
 * Fetches a remote configuration with a GET request using act=104 and applies its sections. The
 * "weather" section sets whether the city picker searches remotely, and "divine" stores the
 * fortune switch. The "ads" array becomes a list of ScheduleBlocks that is handed to the ad
 * control and to AdManager. doGet fills the buffer before parsing starts, so fetchServerConfig
 * waits for the network.
 */
package com.ralrazo.UI;

import android.content.Context;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.AD.AdManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpAppFunClient;
import com.nd.calendar.communication.http.UrlParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigFetcher {

    private Context context;
    private HttpAppFunClient httpClient = null;
    private ConfigHelper configHelper;

    public ServerConfigFetcher(Context context) {
        this.context = context;
        httpClient = new HttpAppFunClient(context);
        configHelper = ConfigHelper.getInstance(context.getApplicationContext());
    }

    public void fetchServerConfig() {
        UrlParse parse = new UrlParse("http://weather-api.example/api/");
        parse.putValue("act", 104);

        StringBuffer buffer = new StringBuffer();
        boolean success = httpClient.doGet(parse.toString(), buffer);
        try {
            // A failed request changes nothing. A body that is not valid JSON is printed and
            // ignored.
            if (success) {
                JSONObject root = new JSONObject(buffer.toString());

                root.optJSONObject("rsltMap");
                JSONObject obj = root.optJSONObject("weather");
                if (obj != null) {
                    // A missing suggestCity key defaults to true, which turns remote search on.
                    boolean suggestCity = obj.optBoolean("suggestCity", true);
                    CityPickerDialog.useRemoteSearch = suggestCity;
                }
                JSONObject divine = root.optJSONObject("divine");
                // An absent or null enable value leaves the stored flag untouched. Otherwise only
                // 1 turns it on; for example, 0 or 2 saves false.
                if (divine != null && !divine.isNull("enable")) {
                    int enable = divine.optInt("enable");
                    configHelper.saveBooleanKey("fortune_enable", enable == 1);
                    configHelper.commit();
                }

                ArrayList<ScheduleBlock> list = new ArrayList<ScheduleBlock>();
                JSONArray ads = root.optJSONArray("ads");
                AdControl adControl = ModuleController.getInstance(context);
                // Without an "ads" array the common ads are not updated, but the empty list is
                // still passed to AdManager and asynCloseStatus below.
                if (ads != null) {
                    list.clear();
                    for (int i = 0; i < ads.length(); i++) {
                        ScheduleBlock block = new ScheduleBlock();
                        block.parse3(ads.optJSONObject(i));
                        list.add(block);
                    }

                    adControl.getUserModule().updateCommonAD(list);
                }

                // This runs whenever the body parsed, even when the list is empty.
                AdManager.getInstance().setAds(list);
                adControl.getUserModule().asynCloseStatus(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
