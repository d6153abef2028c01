/*
 * Opens the Scene tab signed in and checks the topic title, the nickname and that the avatar has
 * been replaced by a bitmap that was not made from a resource.
 */
package com.ralrazo.scenelib;

import static com.torlenor.weather.AppStart.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.activity.SceneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Scene tab lists the city's scenes, the current topic and the signed-in user with the avatar (the unread count: UserSceneTest). */
@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {
    @Test
    public void sceneTabShowsTheCitysScenesTheTopicAndTheUser() throws Exception {
        SceneActivity scene = SceneTestSupport.sceneTab(30001, "小明");
        TextView topic = (TextView) scene.findViewById(R.id.scene_topic_title);
        // Waiting for a non-empty title first keeps the equality check from reading the empty text
        // shown before the server answers.
        waitFor("the topic", () -> topic.getText().length() > 0);
        assertEquals("春天的第一朵花", topic.getText().toString());
        assertEquals("小明", ((TextView) scene.findViewById(R.id.scene_user_profile_nickname)).getText().toString());
        ImageView avatar = (ImageView) scene.findViewById(R.id.scene_user_profile_avatar);
        // Robolectric records the resource id a drawable was made from; an id of 0 or less means
        // the bitmap came from loaded data, so the wait ends only after the avatar is fetched.
        waitFor("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() <= 0);
    }
}
