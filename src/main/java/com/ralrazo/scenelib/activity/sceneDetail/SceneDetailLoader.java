/*
 * Holds the context, scene, detail and callback that the loader-owned tasks read, and starts a
 * fresh task on each public call, so several can run at once. cancel() sets the flag and drops the
 * callback; running tasks still finish their requests but deliver nothing.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.Context;

import com.ralrazo.scenelib.model.SceneDetail;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.SceneRecord;

public class SceneDetailLoader {
	Context context;

	boolean cancelled = false;

	SceneDetailCallback callback;

	SceneInfo scene;
	/**
	 * Other tasks read the title and photos from this object, and loadStatus hands it to
	 * fetchSceneDetail.
	 */
	SceneDetail detail;

	public SceneDetailLoader(Context context, SceneInfo info, SceneDetail detail, SceneDetailCallback call) {

		scene = info;
		this.context = context;
		this.callback = call;
		this.detail = detail;
	}

	public void cancel() {
		cancelled = true;
		callback = null;
	}

	public void loadPrevious(long sinceId, long maxId) {
		new LoadPreviousTask(this, sinceId, maxId).execute();
	}

	public void loadNext(long sinceId, long maxId) {
		new LoadNextTask(this, sinceId, maxId).execute();
	}

	public void reportScene(SceneRecord scene) {
		new ReportSceneTask(this, scene).execute();
	}

	/**
	 * tag becomes the ads request's id and tag1 its city.
	 */
	public void loadAds(String tag, String tag1) {
		new FetchAdsTask(this, tag, tag1).execute(new String[0]);
	}

	public void reportSceneStatus() {
		new ReportStatusTask(this).execute(new Void[0]);
	}

	public void removeScene(SceneRecord scene) {
		new RemoveSceneTask(this, scene).execute();
	}

	public void fetchText() {
		new FetchTextTask(this).execute(new Void[0]);
	}

	public void loadDetail() {
		new LoadSceneDetailTask(this).execute();
	}

	public void loadList() {
		new LoadListTask(this).execute();
	}

	public void loadStatus() {
		new LoadStatusTask(this).execute(new Void[0]);
	}
}
