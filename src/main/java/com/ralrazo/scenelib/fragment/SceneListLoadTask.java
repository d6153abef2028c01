/*
 * Loads one page of hot scenes for HotListFragment: onPreExecute marks the fragment busy and makes
 * a fresh list, doInBackground asks SceneManager to fill it, and onPostExecute appends the results
 * and moves the paging cursor. The fragment's pageNumber and pageTimestamp, read before and
 * written after each load, carry the position between pages.
 */
package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;

class SceneListLoadTask extends AsyncTask<Void, Void, Integer>
{
	StringBuilder loadBuffer;
	ArrayList sceneList;
	final HotListFragment fragment;

	SceneListLoadTask(HotListFragment hotlistfragment)
	{
		super();
		fragment = hotlistfragment;
		loadBuffer = new StringBuilder();
	}

	protected Integer doInBackground(Void avoid[])
	{
		// Fills sceneList starting from the fragment's current page cursor, with 20 as the count
		// argument.
		return SceneManager.getInstance().fetchHotScenes(fragment.getActivity(), sceneList, fragment.pageNumber, fragment.pageTimestamp, 20, loadBuffer);
	}

	protected void onPostExecute(Integer integer)
	{
		super.onPostExecute(integer);
		// A cancelled task or a fragment no longer attached leaves all fragment state untouched.
		if (!isCancelled() && fragment.isAdded())
		{
			fragment.isLoading = false;
			fragment.listView.onRefreshComplete();
			fragment.listView.setMode(Mode.BOTH);
			// Only a result of 0 touches the list; any other code just ends the refresh.
			if (integer.intValue() == 0)
			{
				if (!sceneList.isEmpty())
				{
					// The last scene's status and updateTime become the cursor for the next
					// request.
					fragment.pageNumber = ((SceneInfo)sceneList.get(-1 + sceneList.size())).status;
					fragment.pageTimestamp = ((SceneInfo)sceneList.get(-1 + sceneList.size())).updateTime;
					fragment.adapter.addScenes(sceneList);
				}
				HotListFragment hotlistfragment = fragment;
				boolean flag = false;
				// An empty page means there is nothing more to load.
				if (sceneList.size() != 0)
					flag = true;
				hotlistfragment.canLoadMore = flag;
				if (!fragment.canLoadMore)
					fragment.setPullLabels();
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	protected void onPreExecute()
	{
		// Runs on the UI thread before the load, so sceneList is new for each execution.
		super.onPreExecute();
		fragment.isLoading = true;
		sceneList = new ArrayList();
		fragment.adapter.trimOldItems();
	}
}
