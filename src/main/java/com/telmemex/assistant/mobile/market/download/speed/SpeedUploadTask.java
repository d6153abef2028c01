/*
 * Runs in the background, reading all speed rows as text lines and posting them in one form field
 * to the stats URL. The rows are deleted only when the post returns a result, so a failed upload
 * keeps them for the next run.
 */
package com.telmemex.assistant.mobile.market.download.speed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.net.URLEncoder;
import java.util.List;

/** Posts the stored download speed records to the stats server at start-up, then forgets them. */
public class SpeedUploadTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public SpeedUploadTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
		List<String> records = SpeedRecordDao.loadAll(db);
		// With no rows, nothing is posted.
		if (records.isEmpty()) {
			return null;
		}
		// The lines are joined with newlines and encoded as the value of a single "records" field.
		String data = "records=" + URLEncoder.encode(TextUtils.join("\n", records));
		// A null answer is treated as failure, and the rows then stay stored.
		if (NetworkApi.post(context, ApiUrls.getStatUrl() + "?act=102", data) != null) {
			SpeedRecordDao.deleteAll(db);
		}
		return null;
	}
}
