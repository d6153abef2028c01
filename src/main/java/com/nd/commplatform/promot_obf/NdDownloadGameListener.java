/*
 * Turns DownloadListener2 callbacks into state changes and progress notifications on its
 * DownloadTask2, passing a fixed status number for each event. When the size is unknown (zero or
 * less), Integer.MAX_VALUE is used as the total, so the percent math never divides by zero. For
 * example, 500 bytes of a 1000-byte file gives 50. lastPercent holds the last reported percent, so
 * pause and failure notifications repeat it.
 */
package com.nd.commplatform.promot_obf;

import android.widget.Toast;

final class NdDownloadGameListener implements DownloadListener2
{
	final DownloadTask2 item;
	private int lastPercent;

	NdDownloadGameListener(DownloadTask2 ownerObj)
	{
		super();
		item = ownerObj;
		lastPercent = 0;
	}

	@Override
	public void onStart()
	{

		item.state = DownloadState.Go;
		long total = item.sizeBytes > 0 ? item.sizeBytes : Integer.MAX_VALUE;
		// Derived only the first time, while lastPercent is still 0; later starts reuse the value
		// from the last progress callback.
		if (lastPercent == 0)
		{
			lastPercent = (int) (item.downloadedBytes * 100 / total);
		}
		item.notifyPercent(3841, lastPercent,
				item.downloadedBytes, total);
		Logger.logError("NdDownloadGameItem: onStart");
	}

	@Override
	public void onPercent(int percent, long cur, long total)
	{
		item.sizeBytes = total;
		item.downloadedBytes = cur;
		lastPercent = percent;
		item.notifyPercent(3841, percent, cur, total);

		Logger.logError("NdDownloadGameItem: onPercent");
	}

	@Override
	public void onPause()
	{
		item.state = DownloadState.Pause;
		long total = item.sizeBytes > 0 ? item.sizeBytes : Integer.MAX_VALUE;
		item.notifyPercent(3842,
				lastPercent, item.downloadedBytes, total);

		Logger.logError("NdDownloadGameItem: onPause");
	}

	@Override
	public void onFail()
	{
		item.state = DownloadState.Fail;
		long total = item.sizeBytes > 0 ? item.sizeBytes : Integer.MAX_VALUE;
		item.notifyPercent(3848,
				lastPercent, item.downloadedBytes, total);
		// After a failure the manager's queue is kicked, and a toast names the item, or shows an
		// empty name, when a context exists.
		DownloadManager2.getInstance().kickQueue(item.context);
		Logger.logError("NdDownloadGameItem: onFail");
		if (item.context != null)
		{
			String stop = item.context.getString(StringIds2.downloadFailedFormat,
					item.name != null ? item.name : "");
			Toast.makeText(item.context, stop, Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onSuccess()
	{
		// On success: state Finish and category 1, then a 100% notice, then submission to the
		// manager, then a request sent for the item.
		item.state = DownloadState.Finish;
		item.category = 1;
		item.updateCategory();
		item.notifyPercent(1, 100, item.sizeBytes,
				item.sizeBytes);

		DownloadManager2.getInstance().submitTask(item.context, item);
		Logger.logError("NdDownloadGameItem: onSuccess");
		
		item.sendDownloadRequest();

	}
};
