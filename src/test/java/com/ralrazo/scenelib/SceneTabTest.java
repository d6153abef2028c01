package com.ralrazo.scenelib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.fragment.CityGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35: the Scene tab, opened as the main screen opens it, lists the city's scenes and the topic. */
@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {
    @Test
    public void sceneTabShowsTheCitysScenesAndTheCurrentTopic() throws Exception {
        Application app = SceneTestSupport.app();
        SceneTestSupport.addBeijing(app);
        Intent intent = new Intent("show_scene_camera").setClassName(app, UIMainActivity.class.getName());
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, intent).setup().get();
        SceneActivity scene = (SceneActivity) main.getLocalActivityManager().getActivity("Scene");
        CityGridFragment city = (CityGridFragment) scene.getSupportFragmentManager().findFragmentById(R.id.scene_city_fragment);
        ListView list = (ListView) city.getListView().getRefreshableView();
        SceneTestSupport.waitFor("the city's scenes", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView topic = (TextView) scene.findViewById(R.id.scene_topic_title);
        SceneTestSupport.waitFor("the topic", () -> topic.getText().length() > 0);
        assertEquals("春天的第一朵花", topic.getText().toString());
    }
}
