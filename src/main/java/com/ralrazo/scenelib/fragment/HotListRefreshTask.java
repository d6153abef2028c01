/*
 * Reloads the first page of 20 hot scenes into the hot list and replaces its contents.
 * doInBackground records the start time and fetches with page 0 and time 0. onPostExecute runs
 * only while the fragment is added and the task is not cancelled. It clears isLoading, labels the
 * header, stores the start time under "hot" in SCENE_UPDATE_TIME and seeds the
 * pageNumber/pageTimestamp cursor from the last item. showList receives whether items arrived.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class HotListRefreshTask extends AsyncTask<Void, Void, Integer>
{

    ArrayList<SceneInfo> scenes;
    /**
     * Taken at the start of doInBackground and used both for the header label and the persisted
     * update time.
     */
    long startTime;
    StringBuilder buffer = new StringBuilder();
    final HotListFragment fragment;

    HotListRefreshTask(HotListFragment hotListFragment)
    {
        super();
        fragment = hotListFragment;
    }

    protected Integer doInBackground(Void avoid[])
    {
        startTime = System.currentTimeMillis();
        return Integer.valueOf(SceneManager.getInstance().fetchHotScenes(fragment.getActivity(), scenes, 0, 0L, 20, buffer));
    }

    protected void onPostExecute(Integer integer)
    {
        super.onPostExecute(integer);
        if(fragment.isAdded())
        {
            // flag becomes true only for a successful fetch with items; showList uses it to choose
            // the list or the empty view.
            boolean flag = false;
            if(!isCancelled())
            {
                fragment.isLoading = false;
                fragment.listView.onRefreshComplete();
                if(integer.intValue() == 0)
                {
                    fragment.listView.getHeaderLoadingLayout().setLastUpdatedLabel(com.ralrazo.scenelib.cache.SceneManager.formatTime(startTime));
                    // The adapter receives the list before it is checked for items, so an empty
                    // success is passed through too.
                    fragment.adapter.setScenes(scenes);
                    fragment.context.getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong("hot", startTime).commit();
                    if(!scenes.isEmpty())
                    {
                        fragment.listView.setMode(Mode.BOTH);
                        fragment.listView.setTime(1000L * ((SceneInfo)scenes.get(0)).updateTime);
                        fragment.listView.setTimeScrollEnabled(true);
                        flag = true;
                        // canLoadMore is set only when items arrived. An empty result keeps its
                        // previous value, which then decides whether setPullLabels runs.
                        fragment.canLoadMore = true;
                        // The last scene's status and updateTime become the page number and
                        // timestamp for the next page request.
                        fragment.pageNumber = ((SceneInfo)scenes.get(scenes.size() - 1)).status;
                        fragment.pageTimestamp = ((SceneInfo)scenes.get(scenes.size() - 1)).updateTime;
                    } else
                    {
                        fragment.listView.setMode(Mode.PULL_FROM_START);
                    }
                    fragment.listView.setViewVisibility(View.GONE);
                    if(!fragment.canLoadMore)
                    {
                        fragment.setPullLabels();
                        fragment.adapter.notifyDataSetChanged();
                    } else
                    {
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else
                {
                    // A failed fetch leaves the adapter's scenes in place and only allows
                    // pull-from-start with the error text.
                    fragment.listView.setMode(Mode.PULL_FROM_START);
                    fragment.emptyView.setText(R.string.scene_get_data_error);
                }
                fragment.showList(flag);
                fragment.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.isLoading = true;
        scenes = new ArrayList<>();
    }
}
