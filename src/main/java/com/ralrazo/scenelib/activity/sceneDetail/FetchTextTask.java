/*
 * Fetches a nickname for the loader's scene, keyed by its createTime, off the UI thread. The
 * returned string goes to onTextLoaded as it is, unless the loader was cancelled.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;

class FetchTextTask extends AsyncTask {

	final SceneDetailLoader owner;

	StringBuilder buffer;

	public FetchTextTask(SceneDetailLoader loader) {
		buffer = new StringBuilder();
		owner = loader;
	}

	protected String fetchTextInBackground(Void... params) {
		// The buffer is handed to the SceneManager call and is never read in this class.
		return SceneManager.getInstance().fetchNickname(owner.context, owner.scene.createTime, buffer);
	}

	protected void deliverText(String text) {
		super.onPostExecute(text);
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onTextLoaded(text);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchTextInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverText((String) result);
	}
}
