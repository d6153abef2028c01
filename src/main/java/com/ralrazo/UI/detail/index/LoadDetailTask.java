/*
 * Downloads and parses one detail page off the main thread for the DetailIndexAty it holds, then
 * stops the refresh indicator and shows the page if parsing produced a DetailInfo.
 */
package com.ralrazo.UI.detail.index;

import android.os.AsyncTask;

import com.ralrazo.UI.detail.util.DetailParser;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

class LoadDetailTask extends AsyncTask<String, Integer, Integer> {
    final DetailIndexAty aty;

    LoadDetailTask(DetailIndexAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    protected Integer doInBackground(String... params) {
        UrlParse urlParse = new UrlParse(aty.detailUrl);
        int result = 0;
        HttpToolKit toolKit = new HttpToolKit(aty);
        StringBuffer buffer = new StringBuffer();
        result = toolKit.DoGet(urlParse.toString(), buffer);
        // The fetched body goes to the parser whatever DoGet returned. The parser yields null for
        // a body that is not valid page JSON, which in turn leaves aty.detail null.
        aty.detail = DetailParser.parseDetailPage(aty, buffer.toString());

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The indicator is stopped before the null check, so a failed load also ends the spinner
        // and leaves the previous content as it was.
        aty.refreshView.stopRefresh();

        if (aty.detail != null) {
            aty.showDetail();
        }
    }
}
