/*
 * Confirm button for the download prompt: runs the supplied Downloader, then cancels the dialog.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private final Downloader callback;

	DownloadConfirmListener( Downloader downloader ) {
		callback = downloader;
	}
	
	/**
	 * 确定下载
	 */
	@Override
	public void onClick( final DialogInterface dialog, final int which ) {
		// A null downloader just closes the dialog.
		if(callback!=null){
			callback.download();
		}

		dialog.cancel();
	}
}
