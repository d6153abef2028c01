/*
 * Runs postFamilyCities off the main thread and passes its result to onUploadResult on the main
 * thread. That hook does nothing unless a subclass overrides it.
 */
package com.ralrazo.UI.weather.family;

import android.os.AsyncTask;

public class UploadTask extends AsyncTask<Void, Void, Boolean> {
	final FamilyCityUploader uploader;
	
	public UploadTask(FamilyCityUploader uploader) {
		this.uploader = uploader;
	}
	
	protected Boolean doInBackground(Void... params) {
		return uploader.postFamilyCities();
	}
    protected void onPostExecute(Boolean result) {
    	onUploadResult(result);
    }
    
    protected void onUploadResult(Boolean result) {
    	
    }
}
