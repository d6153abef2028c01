/*
 * Downloader that queues one fixed APK with DownloadService. Display name, target directory, file
 * name, download URL and soft id 3004 are all constants, so offering a different app means editing
 * this class.
 */
package com.ralrazo.UI;

import android.content.Context;

import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

class LongyiDownloadCallback implements Downloader{
	private final Context context;
	LongyiDownloadCallback( final Context context ){
		this.context=context;
	}
	@Override
	public void download() {
		DowningTaskItem dti = new DowningTaskItem();
		dti.setSoftName("龙易运势");
		dti.setDownloadDirPath( "/91Calendar/soft" );
		dti.setDownloadFileName( "龙易运势.apk" );
		dti.setSoftUrl( "http://downloads.example/download/rj/divine_android.apk" );
		dti.setSoftUid( 3004 ); // 是我们的软件id
		DownloadService.addDownTask( context, dti );
	}	
}
