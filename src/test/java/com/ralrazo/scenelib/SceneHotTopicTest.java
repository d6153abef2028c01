/*
 * Checks three lists reached from the Scene tab while signed out (uid 0 skips the sign-in): the
 * hot scenes behind the more button, the current topic's scenes, and the past topics opened from
 * the topic screen. Each list is read through the shared list and rows helpers, which leave out
 * header rows. The test waits until enough rows have loaded.
 */
package com.ralrazo.scenelib;

import static com.ralrazo.scenelib.SceneTestSupport.list;
import static com.ralrazo.scenelib.SceneTestSupport.rows;
import static com.torlenor.weather.AppStart.waitFor;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.scenelib.activity.SceneActivity;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the Scene tab, the hot scenes, the topic square and the past topics show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class SceneHotTopicTest {
    @Test
    public void hotScenesTopicAndPastTopicsAreListed() throws Exception {
        SceneActivity scene = SceneTestSupport.sceneTab(0, null);
        scene.findViewById(R.id.weather_more_button).performClick();
        ListView hot = list(AppStart.follow(), R.id.pull_refresh_list);
        waitFor("the hot scenes", () -> rows(hot) > 0);

        TextView title = (TextView) scene.findViewById(R.id.scene_topic_title);
        // Waiting for the title means the topic has loaded before its area is clicked.
        waitFor("the topic", () -> title.getText().length() > 0);
        scene.findViewById(R.id.scene_topic_click_main).performClick();
        Activity topic = AppStart.follow();
        ListView topicScenes = list(topic, R.id.pull_refresh_list);
        waitFor("the topic's scenes", () -> rows(topicScenes) > 0);

        topic.findViewById(R.id.open_history).performClick();
        ListView past = list(AppStart.follow(), R.id.grid_view);
        // At least two past topics must show, so a single row keeps the test waiting until it
        // fails.
        waitFor("the past topics", () -> rows(past) >= 2);
    }
}
