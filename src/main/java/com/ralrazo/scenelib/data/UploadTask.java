/*
 * Runs one scene upload in the background and reports the outcome. onPreExecute registers the item
 * with the cache SceneManager. doInBackground uploads it through the data SceneManager using the
 * logged-in uid. onPostExecute removes the item from the cache list. It then either saves it again
 * and broadcasts a failure action, or marks it cancelled and broadcasts a refresh action.
 */
package com.ralrazo.scenelib.data;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.share.LoginManager;
import com.torlenor.weather.R;

class UploadTask extends AsyncTask{
	
	/**
	 * Log text filled in by uploadScene.
	 */
	StringBuilder log=new StringBuilder();
	Uploading uploading;
	final SceneUploader uploader;

	public UploadTask(SceneUploader uploader, Uploading uploading) {
		this.uploader = uploader;
		this.uploading = uploading;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int num=SceneManager.getInstance().uploadScene(uploader.context, LoginManager.getInstance(uploader.context).getUid(), uploading, log);
		return num;
	}

	@Override
	protected void onPostExecute(Object result){
		super.onPostExecute(result);
		
		com.ralrazo.scenelib.cache.SceneManager.getInstance().removeUploading(uploader.context,uploading);
		
		// 0 means success. The scene_upload_photo_failed resource id gets its own toast, but every
		// nonzero code, that one included, takes the failure branch below.
		int errorCode=((Integer)result).intValue();
		if(errorCode==0)
		{
			Toast.makeText(uploader.context, R.string.scene_post_success, Toast.LENGTH_SHORT).show();
		}
		if(errorCode==R.string.scene_upload_photo_failed)
		{
			Toast.makeText(uploader.context, R.string.scene_upload_photo_failed, Toast.LENGTH_SHORT).show();
		}
		if(errorCode!=0){
			SceneManager.getInstance().saveUploading(uploader.context, uploading);
			CalendarAnalytics.onEvent(this.uploader.context, 180504);
			Intent refresh=new Intent("com.ralrazo.scene.falied");
			this.uploader.context.sendBroadcast(refresh);
		}else{
			CalendarAnalytics.onEvent(this.uploader.context, 180503);
			uploading.cancelled=true;
			Intent refresh=new Intent("com.ralrazo.scene.refresh");
			this.uploader.context.sendBroadcast(refresh);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		com.ralrazo.scenelib.cache.SceneManager.getInstance().addUploading(uploader.context,uploading);
	}
	
}
