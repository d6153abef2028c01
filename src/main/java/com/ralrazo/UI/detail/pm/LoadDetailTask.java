/*
 * Fetches the detail URL off the UI thread and parses the body into the activity's data. Back on
 * the UI thread it stops the spinner and renders. The parse runs whatever code the GET returns,
 * and that code is not used afterwards. A null parse result skips rendering and leaves the screen
 * as it was.
 */
package com.ralrazo.UI.detail.pm;

import android.os.AsyncTask;

import com.ralrazo.UI.detail.util.DetailParser;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

class LoadDetailTask extends AsyncTask<String, Integer, Integer> {
  
  final DetailPmAty owner;
  
  LoadDetailTask(DetailPmAty owner) {
    this.owner = owner;
  }
  
  @Override
  protected Integer doInBackground(String... params) {
    int ret;
    UrlParse urlParse;
    urlParse = new UrlParse(owner.detailUrl);
    HttpToolKit toolkit = new HttpToolKit(owner);

    StringBuffer buffer = new StringBuffer();
    ret = toolkit.DoGet(urlParse.toString(), buffer);
    owner.data = DetailParser.parsePmPage(owner, buffer.toString());
    return ret;
  }

  @Override
  protected void onPostExecute(Integer result) {
    owner.refreshView.stopRefresh();
    if (owner.data != null) {
      owner.renderContent();
    }
  }
}
