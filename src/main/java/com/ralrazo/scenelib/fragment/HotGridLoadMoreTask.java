/*
 * Loads the next page of 30 hot scenes into the hot grid. The fragment's pageNumber and
 * lastRefreshTime form a two-part cursor. doInBackground sends them, and onPostExecute replaces
 * both with the last item's status and updateTime before appending the page. loadingMore is set in
 * onPreExecute and cleared only when the task was not cancelled and the fragment is still added.
 */
package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;

class HotGridLoadMoreTask extends AsyncTask<Void, Void, Integer>
{

    ArrayList<SceneInfo> scenes;
    StringBuilder buffer;
    final HotGridFragment fragment;

    HotGridLoadMoreTask(HotGridFragment hotGridFragment)
    {
        buffer = new StringBuilder();
        fragment = hotGridFragment;
    }

    protected Integer doInBackground(Void avoid[])
    {
        // Sends the current cursor pair and a page size of 30; scenes and buffer are filled in
        // place.
        return Integer.valueOf(SceneManager.getInstance().fetchHotScenes(fragment.getActivity(), scenes, fragment.pageNumber, fragment.lastRefreshTime, 30, buffer));
    }

    protected void onPostExecute(Integer integer)
    {
        super.onPostExecute(integer);
        // All handling, including clearing loadingMore and completing the refresh, is skipped when
        // the task was cancelled or the fragment is detached.
        if(!isCancelled() && fragment.isAdded())
        {
            fragment.loadingMore = false;
            fragment.pullRefreshGridView.onRefreshComplete();
            fragment.pullRefreshGridView.setMode(Mode.BOTH);
            if(integer.intValue() == 0)
            {
                if(!scenes.isEmpty())
                {
                    // The last scene's status field is reused as the page number for the next
                    // request, together with its updateTime.
                    fragment.pageNumber = ((SceneInfo)scenes.get(scenes.size() - 1)).status;
                    fragment.lastRefreshTime = ((SceneInfo)scenes.get(scenes.size() - 1)).updateTime;
                    fragment.sceneAdapter.addScenes(scenes);
                }
                // An empty page sets hasMore to false, and setPullLabels then changes the labels.
                fragment.hasMore = scenes.size() != 0;
                if(!fragment.hasMore)
                {
                    fragment.setPullLabels();
                }
                fragment.sceneAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.loadingMore = true;
        scenes = new ArrayList<>();
        // Once the grid holds 300 scenes its 30 oldest are dropped before the fetch; the page is
        // then appended to the rest.
        fragment.sceneAdapter.trimOldScenes();
    }
}
