/*
 * Loads ads for a date page in the background and places them into the owning activity's views.
 * doInBackground builds a GET request from the location city code, the activity's date, and the
 * tag, id, category id and title given to the constructor. It then parses the response's ads array
 * into ScheduleBlock objects and also hands that list to the user module's asynCloseStatus. On the
 * UI thread, onPostExecute sends each block with place id 221 to the explanation container and
 * each with 222 to the ad container. It skips any block that AdManager reports as suppressed.
 */
package com.ralrazo.UI.huangli;

import android.os.AsyncTask;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AppUiHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.HttpToolKitInstance;
import com.nd.calendar.communication.http.UrlParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HuangLiAdLoadTask extends AsyncTask
{
    String cateId;
    String adId;
    final UIHLiYiJiAty activity;
    String tag;
    String title;
    
    public HuangLiAdLoadTask(final UIHLiYiJiAty activity, final String tag, final String adId, final String cateId, final String title) {
        super();
        this.activity = activity;
        this.cateId = cateId;
        this.adId = adId;
        this.tag = tag;
        this.title = title;
    }
    
    protected List fetchAds(final String... params) {
        final ArrayList<Object> list = new ArrayList<Object>();
        final String locationCityCode = AppUiHelper.getLocationCityCode(this.activity);
        // The pattern pads the year to four digits and the month and day to two, as in 2024-03-05.
        final String dateTime = this.activity.dateInfo.getDateTime("%04d-%02d-%02d");
        final String url = "http://weather.example/api/?act=303&city=" + locationCityCode + "&tag=" + this.tag + "&id=" + this.adId + "&date=" + dateTime + "&cateId=" + this.cateId + "&title=" + this.title;
        final UrlParse urlParse = new UrlParse(url);
        HttpToolKit.setCommonUrlParam(urlParse);
        final HttpToolKit httpToolKit = HttpToolKitInstance.getInstance(this.activity);
        final StringBuffer sb = new StringBuffer();
        // Only a SERVER_SUCCESS result is parsed. Any other result returns the empty list, so
        // showAds adds nothing.
        if (httpToolKit.DoGet(urlParse.toString(), sb) == HttpToolKit.SERVER_SUCCESS) {
            final String response = sb.toString();
            try {
                final JSONArray jsonArray = new JSONObject(response).getJSONArray("ads");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final ScheduleBlock scheduleBlock = new ScheduleBlock();
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    scheduleBlock.parse3(jsonObject);
                    list.add(scheduleBlock);
                }
                ModuleController.getInstance(this.activity).getUserModule().asynCloseStatus((List)list);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }
    
    protected void showAds(final List list) {
        // An empty list, the usual outcome of a failed request, shows no ads.
        if (list.size() != 0) {
            for (final ScheduleBlock scheduleBlock : (List<ScheduleBlock>) list) {
                if (scheduleBlock.placeId.equals("221")) {
                    if (AdManager.isSuppressed(scheduleBlock)) {
                        continue;
                    }
                    this.activity.showAd(this.activity.explainContainer, "221", scheduleBlock);
                }
                else {
                    // Blocks with any place id other than 221 or 222 are passed over.
                    if (!scheduleBlock.placeId.equals("222") || AdManager.isSuppressed(scheduleBlock)) {
                        continue;
                    }
                    this.activity.showAd(this.activity.adContainer, "222", scheduleBlock);
                }
            }
        }
    }
    
    @Override
    protected Object doInBackground(final Object... params) {
        return this.fetchAds();
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        this.showAds((List)result);
    }
}
