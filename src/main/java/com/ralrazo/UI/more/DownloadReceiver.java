/*
 * Responds to a download-finished broadcast only for download ids that ConfigHelper marks with the
 * key "web_download" + id. On Honeycomb or later it queries DownloadManager for that id and, if
 * the download succeeded, opens the local file with a package-archive view intent. On Gingerbread
 * it only shows a failure toast, and on earlier versions it does nothing.
 */
package com.ralrazo.UI.more;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrazo.R;
import com.nd.calendar.common.ConfigHelper;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int ver = Build.VERSION.SDK_INT;
		if(ver >= Build.VERSION_CODES.GINGERBREAD)
		{
			// A missing extra gives -1, which fails the reference > 0 test below.
			long reference = intent.getLongExtra("extra_download_id", -1);
			boolean isWeb = ConfigHelper.getInstance(context).loadBooleanKey("web_download" + reference, false);
			if(reference > 0 && isWeb)
			{
				DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					DownloadManager.Query query = new DownloadManager.Query();  
			        query.setFilterById(reference);  
			        Cursor cursor = downloadManager.query(query);
					// Stays empty unless a matching row exists and its status is successful, so a
					// pending or failed download opens nothing.
					String filePath = "";
			        if (cursor.moveToFirst())  
			        {
			        	int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);  
			           	int status = cursor.getInt(columnIndex);  
			        	if (DownloadManager.STATUS_SUCCESSFUL == status) 
			        	{
			        		filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));  
			        	}
					}
					if(!TextUtils.isEmpty(filePath))
					{
						File apkFile = new File(filePath);
						Intent openIntent = new Intent(Intent.ACTION_VIEW);
						openIntent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
						// Required because the activity is started from a receiver context rather
						// than an activity.
						openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    context.startActivity(openIntent);
					}
					
				}
				else
				{
					Toast.makeText(context, R.string.download_fail, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

}
