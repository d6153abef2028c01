package com.ralrazo.scenelib;

import android.widget.ListView;

import com.ralrazo.scenelib.activity.SceneHotActivity;
import com.ralrazo.scenelib.activity.TopicHistoryActivity;
import com.ralrazo.scenelib.customeview.PullToRefreshTimeScrollListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the hot list and the past topics show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class SceneHotTopicTest {
    @Test
    public void hotScenesAndPastTopicsAreListed() throws Exception {
        SceneTestSupport.app();
        SceneHotActivity hot = Robolectric.buildActivity(SceneHotActivity.class).setup().get();
        ListView hotList = (ListView) ((PullToRefreshTimeScrollListView) hot.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        SceneTestSupport.waitFor("the hot scenes", () -> hotList.getAdapter() != null && hotList.getAdapter().getCount() > 0);

        TopicHistoryActivity history = Robolectric.buildActivity(TopicHistoryActivity.class).setup().get();
        ListView topics = (ListView) ((PullToRefreshTimeScrollListView) history.findViewById(R.id.grid_view)).getRefreshableView();
        SceneTestSupport.waitFor("the past topics", () -> topics.getAdapter() != null && topics.getAdapter().getCount() >= 2);
    }
}
