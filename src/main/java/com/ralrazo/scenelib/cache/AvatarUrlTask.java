/*
 * Looks up a user's avatar image URL in the background and then hands it to the image loader for
 * display. doInBackground calls fetchAvatarUrl, which does an HTTP GET keyed by userUid and reads
 * the "url" field of the JSON reply. onPostExecute passes that result to loadAvatar. Any failure
 * yields an empty string, which loadAvatar treats as nothing to show.
 */
package com.ralrazo.scenelib.cache;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.ralrazo.UI.CalendarApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

import org.json.JSONObject;

class AvatarUrlTask extends AsyncTask
{
  private final ImageLoader imageLoader;
  private final ImageView imageView;
  private final ImageLoadingListener listener;
  /**
   * Package-visible so a caller can assign it after construction and before execute; it stays null
   * otherwise.
   */
  DisplayImageOptions options;
  private final long userUid;
  
  AvatarUrlTask(long userUid, ImageLoader imageLoader, ImageView imageView, ImageLoadingListener listener)
  {
    this.userUid = userUid;
    this.imageLoader = imageLoader;
    this.imageView = imageView;
    this.listener = listener;
  }
  
  protected String fetchAvatarUrl(String... args)
  {
    // Stays empty on a non-200 status, a missing "url" key or any exception, so callers get ""
    // rather than null.
    String avatarUrl = "";
    try
    {
      UrlParse urlParse = new UrlParse(
        "http://api.example/UserList.ashx?act=1016&uin=" + userUid);
      HttpToolKit http = new HttpToolKit(CalendarApp.appContext);
      StringBuffer response = new StringBuffer();
      if (200 == http.DoGet(urlParse.toString(), response))
      {
        JSONObject json = new JSONObject(response.toString());
        avatarUrl = json.getString("url");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return avatarUrl;
  }
  
  protected void loadAvatar(String url)
  {
    if (!url.equals("")) {
      imageLoader.displayImage(url, imageView, options, listener);
    }
  }
  
  @Override
  protected Object doInBackground(Object[] params)
  {
    // The cast holds because callers pass a String[] to execute.
    return fetchAvatarUrl((String[])params);
  }
  
  @Override
  protected void onPostExecute(Object url)
  {
    // Receives the string doInBackground returned; an empty string makes loadAvatar skip the
    // display call.
    loadAvatar((String)url);
  }
}
