/*
 * Background task that posts one statistics event to the stat URL with act=101 and mt=4. All event
 * values come from the constructor, and doInBackground ignores its arguments. It builds the query,
 * stores the JSON reply in response and logs the URL, while any exception is only printed. The
 * result handed to the empty onUploaded hook is always null.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import org.json.JSONObject;

class StatisticsUploadTask extends AsyncTask
{
  JSONObject response = null;
  int errorCode = -1;
  private final String resId;
  private final String statType;
  private final String resType;
  private final Context context;
  private final String adid;
  private final String sid;
  private final String root;
  private final String isIncr;
  private final String placeId;
  private final String extra;

  StatisticsUploadTask(String resId, String statType, String resType, String adid, String sid, String root, String incr, String placeId, String extra, Context context)
  {
    this.resId = resId;
    this.statType = statType;
    this.resType = resType;
    this.adid = adid;
    this.sid = sid;
    this.root = root;
    this.isIncr = incr;
    this.placeId = placeId;
    this.extra = extra;
    this.context = context;
  }

  protected String upload(String[] args)
  {
    try
    {
      RequestBuilder builder = new RequestBuilder();
      builder.setBaseUrl(ApiUrls.getStatUrl());
      builder.addParam("act", "101");
      builder.addParam("resId", this.resId);
      builder.addParam("mt", "4");
      builder.addParam("statType", this.statType);
      builder.addParam("resType", this.resType);
      // adid and sid are sent only when non-empty, and root only for statType "5", which
      // StatisticsUtil.reportStat uses.
      if (!(TextUtils.isEmpty(this.adid)))
        builder.addParam("adid", this.adid);
      if (!(TextUtils.isEmpty(this.sid)))
        builder.addParam("sid", this.sid);
      if ("5".equals(this.statType))
        builder.addParam("root", this.root);
      builder.addParam("isIncr", this.isIncr);
      builder.addParam("placeId", this.placeId);
      // The sign value is an encrypted string of device id, resId, current seconds and extra,
      // built by StatisticsUtil.buildSignParam.
      builder.addParam("sign", 
        StatisticsUtil.buildSignParam(this.resId, this.extra));

      this.response = NetworkApi.post(this.context, builder.toString());
      // The URL is logged after the post, so a post that throws skips the log.
      LogUtil2.debug("PdStatics\uff1a", builder.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  protected void onUploaded(String result)
  {
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return upload((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    onUploaded((String)result);
  }
}
