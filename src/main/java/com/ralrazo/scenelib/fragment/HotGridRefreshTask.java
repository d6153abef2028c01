/*
 * Reloads the first page of 30 hot scenes and replaces the hot grid's contents. doInBackground
 * records the start time and fetches with page 0 and time 0. onPostExecute runs only while the
 * fragment is added and the task is not cancelled. It clears loadingMore, labels the header with
 * the start time, stores that time under "hot" in SCENE_UPDATE_TIME and seeds the
 * pageNumber/lastRefreshTime cursor from the last item. setEmptyState receives whether items
 * arrived.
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

class HotGridRefreshTask extends AsyncTask<Void, Void, Integer>
{

    ArrayList<SceneInfo> scenes;
    long startTime;
    StringBuilder buffer;
    final HotGridFragment fragment;

    HotGridRefreshTask(HotGridFragment hotGridFragment)
    {
        buffer = new StringBuilder();
        fragment = hotGridFragment;
    }

    protected Integer doInBackground(Void avoid[])
    {
        startTime = System.currentTimeMillis();
        return Integer.valueOf(SceneManager.getInstance().fetchHotScenes(fragment.getActivity(), scenes, 0, 0L, 30, buffer));
    }

    protected void onPostExecute(Integer integer)
    {
        super.onPostExecute(integer);
        if(fragment.isAdded())
        {
            // flag stays false unless a successful fetch returned items, and it drives
            // setEmptyState.
            boolean flag = false;
            if(!isCancelled())
            {
                fragment.loadingMore = false;
                fragment.pullRefreshGridView.onRefreshComplete();
                if(integer.intValue() == 0)
                {
                    fragment.pullRefreshGridView.getHeaderLoadingLayout().setLastUpdatedLabel(com.ralrazo.scenelib.cache.SceneManager.formatTime(startTime));
                    // The adapter gets the new list before the emptiness check, so an empty result
                    // is passed to it as well.
                    fragment.sceneAdapter.setScenes(scenes);
                    fragment.context.getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong("hot", startTime).commit();
                    if(!scenes.isEmpty())
                    {
                        fragment.pullRefreshGridView.setMode(Mode.BOTH);
                        // The newest scene's updateTime is multiplied by 1000 for setTime; 1200
                        // becomes 1,200,000.
                        fragment.pullRefreshGridView.setTime(1000L * ((SceneInfo)scenes.get(0)).updateTime);
                        fragment.pullRefreshGridView.setTimeScrollEnabled(true);
                        flag = true;
                        // hasMore is raised only here. On an empty result it keeps its earlier
                        // value, and that value decides whether setPullLabels runs.
                        fragment.hasMore = true;
                        fragment.pageNumber = ((SceneInfo)scenes.get(scenes.size() - 1)).status;
                        fragment.lastRefreshTime = ((SceneInfo)scenes.get(scenes.size() - 1)).updateTime;
                    } else
                    {
                        fragment.pullRefreshGridView.setMode(Mode.PULL_FROM_START);
                    }
                    fragment.pullRefreshGridView.setViewVisibility(View.GONE);
                    if(!fragment.hasMore)
                    {
                        fragment.setPullLabels();
                        fragment.sceneAdapter.notifyDataSetChanged();
                    } else
                    {
                        fragment.sceneAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    // On failure the adapter keeps its current scenes; only the pull mode and the
                    // error text change.
                    fragment.pullRefreshGridView.setMode(Mode.PULL_FROM_START);
                    fragment.emptyText.setText(R.string.scene_get_data_error);
                }
                fragment.setEmptyState(flag);
                fragment.pullRefreshGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.loadingMore = true;
        scenes = new ArrayList<>();
    }
}
