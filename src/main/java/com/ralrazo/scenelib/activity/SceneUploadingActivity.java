/*
 * Lists the pending uploads and lets the user retry or drop each one. A receiver registered in
 * onCreate and removed in onDestroy turns the two scene broadcasts into message 1001 or 1002 for
 * uiHandler, whose UploadRefreshCallback holds this activity. onCreate also sends 1001 once for
 * the first load. Row buttons carry their list position as a tag, and onClick uses it to take the
 * entry out of uploadings.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.data.SceneUploader;
import com.ralrazo.scenelib.model.Uploading;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上传的场景：重新上传或删除
 */
public class SceneUploadingActivity extends BaseSceneActivity implements View.OnClickListener {
	/**
	 * onClick indexes this by the row's tag, so its order must match the rows the adapter shows.
	 */
	List<Uploading> uploadings = new ArrayList<Uploading>();
	UploadingAdapter adapter;
	Handler uiHandler = new Handler(new UploadRefreshCallback(this));
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The refresh action maps to 1001 and the other registered action maps to 1002.
			uiHandler.sendEmptyMessage("com.ralrazo.scene.refresh".equals(intent.getAction()) ? 1001 : 1002);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_uploading_activity);
		findViewById(R.id.btnBack).setOnClickListener(this);
		adapter = new UploadingAdapter(this);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralrazo.scene.refresh");
		filter.addAction("com.ralrazo.scene.falied");
		registerReceiver(refreshReceiver, filter);
		uiHandler.sendEmptyMessage(1001);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
			return;
		}
		// Row buttons must hold an Integer position tag; a view without one makes this unboxing
		// throw.
		int position = (Integer) v.getTag();
		// Ignores a tag that no longer fits after the list has shrunk.
		if (position >= uploadings.size()) {
			return;
		}
		// Both buttons remove the entry from memory and from the database; only btn_action then
		// hands it to SceneUploader again, so removal is all the other button does.
		Uploading uploading = uploadings.remove(position);
		SceneManager.getInstance().removeUploading(activityContext, uploading);
		if (v.getId() == R.id.btn_action) {
			SceneUploader.getInstance(activityContext).upload(uploading, null);
		}
		adapter.notifyDataSetChanged();
	}
}
