package com.ralrazo.scenelib.data;

import android.content.Context;

import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

/**
 * 场景tab，获取分组数据
 */

public class SceneLoadTask extends ProgressTask{
	private StringBuilder sb;
	private ArrayList group;
	private Context context;
	
	public SceneLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected int doInBackground() {
		// Runs after onPreExecute, which creates group and sb; the fetch fills group in place,
		// asking for 16 tags from offset 0.
		int errorCode=SceneManager.getInstance().fetchTags(context, group, 0, 16, sb);
		return errorCode;
	}

	@Override
	protected void onProgressUpdate(int progress) {
		
	}

	@Override
	protected void onPostExecute(int result) {
		// Saves group only when result is zero, so a failed fetch leaves the stored tags as they were.
		if (result == 0) {
			ScenePrefs.getInstance(this.context).saveTags(context, group);
		}
	}

	@Override
	protected void onPreExecute() {
		group=new ArrayList();
		sb=new StringBuilder();
	}

}
