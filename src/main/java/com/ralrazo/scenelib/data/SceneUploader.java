/*
 * Singleton that keeps a Context and starts an UploadTask for each pending upload.
 */
package com.ralrazo.scenelib.data;

import android.content.Context;

import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.share.ShareHelper;

import java.util.List;
import com.torlenor.weather.R;

/**
 * 上传
 * 
 */
public class SceneUploader{
	private static SceneUploader instance;
	/**
	 * Context from the first getInstance call. UploadTask reads it for every call it makes.
	 */
	Context context;
	
	private SceneUploader(Context context) {
		this.context = context;
	}
	
	public static SceneUploader getInstance(Context c) {
		if (instance == null) {
			instance = new SceneUploader(c);
		}
		return instance;
	}
	
	public void upload(Uploading uploading, List<String> shareList) {
		// The task runs asynchronously, so upload returns before the upload has finished.
		new UploadTask(this, uploading).execute(new Void[0]);
		if(shareList!=null&&shareList.size()>0){
			String shareText=ShareHelper.getInstance(context).getShareText(uploading.description);
			String.format(context.getString(R.string.scene_share_post_weibo),shareText);
		}
	}

}
