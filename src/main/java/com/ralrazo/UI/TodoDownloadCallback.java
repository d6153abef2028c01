/*
 * Builds one download task for a fixed APK and queues it with the update library's DownloadService
 * each time download() is called.
 */
package com.ralrazo.UI;

import android.content.Context;

import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

class TodoDownloadCallback implements Downloader{
	private final Context context;
	TodoDownloadCallback( final Context context ){
		this.context=context;
	}
	@Override
	public void download() {
		DowningTaskItem dti = new DowningTaskItem();
		dti.setSoftName( "91Todo" );
		dti.setDownloadDirPath( "/91Calendar/soft" );
		dti.setDownloadFileName( "91Todo.apk" ); // 指定文件名
		dti.setSoftUrl( "http://todo.example/Download/Todo_Android_Weather.apk" );
		dti.setSoftUid( 3003 ); // 是我们的软件id
		// The fields above are all set before the task is queued with the constructor's context.
		DownloadService.addDownTask( context, dti );
	}	
}
