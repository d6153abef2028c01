package com.ralrazo.scenelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralrazo.scenelib.activity.SceneUserSettingAty;
import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshListView;
import com.torlenor.stubs.scene.SceneServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J37: another user's scenes, and the user's message settings kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserSceneTest {
    @Test
    public void userScenesAndSettingsComeFromTheServer() throws Exception {
        Application app = SceneTestSupport.app();
        SceneTestSupport.signIn(app, 30001, "小明");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        UserSceneActivity.openUserScene(from, 20001, "晴天", null);
        Intent open = shadowOf(from).getNextStartedActivity();
        UserSceneActivity user = Robolectric.buildActivity(UserSceneActivity.class, open).setup().get();
        ListView list = (ListView) ((PullToRefreshListView) user.findViewById(R.id.scene_list)).getRefreshableView();
        SceneTestSupport.waitFor("the user's scenes", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() > 0);

        SceneUserSettingAty.openSettings(from);
        Intent settings = shadowOf(from).getNextStartedActivity();
        SceneUserSettingAty page = Robolectric.buildActivity(SceneUserSettingAty.class, settings).setup().get();
        CheckBox comment = (CheckBox) page.findViewById(R.id.check_comment_box);
        SceneTestSupport.waitFor("the settings", () -> page.findViewById(R.id.settings).isShown());
        assertTrue(comment.isChecked());
        comment.setChecked(false);
        page.findViewById(R.id.btnBack).performClick();
        SceneTestSupport.waitFor("the saved setting", () -> SceneServer.messageSwitch(30001, "comment") != 1);

        SceneUserSettingAty again = Robolectric.buildActivity(SceneUserSettingAty.class, settings).setup().get();
        SceneTestSupport.waitFor("the settings again", () -> again.findViewById(R.id.settings).isShown());
        assertFalse(((CheckBox) again.findViewById(R.id.check_comment_box)).isChecked());
    }
}
