package com.ralrazo.scenelib;

import static com.ralrazo.scenelib.SceneTestSupport.list;
import static com.ralrazo.scenelib.SceneTestSupport.rows;
import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.UI.more.MoreTabTest;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.torlenor.stubs.scene.SceneServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the Scene tab's avatar, the user's scenes, unread count, messages and settings kept by the server; a user who signs in after another signed out sees their own count and messages, and an emoji tapped on the first user's scene stays in the comment being written. */
@RunWith(RobolectricTestRunner.class)
public class UserSceneTest {
    @Test
    public void ownScenesMessagesAndSettingsComeFromTheServer() throws Exception {
        SceneActivity scene = SceneTestSupport.sceneTab(20001, "晴天");
        scene.findViewById(R.id.scene_user_profile_to_me_container).performClick();
        Activity user = AppStart.follow();
        ListView mine = list(user, R.id.scene_list);
        waitFor("the user's scenes", () -> rows(mine) > 0);
        TextView unread = (TextView) scene.findViewById(R.id.scene_user_profile_count);
        waitFor("the unread count", () -> unread.getVisibility() == View.VISIBLE && "2".equals(unread.getText().toString()));

        user.findViewById(R.id.btnEmptyView).performClick();
        Activity messages = AppStart.follow();
        // the message pages are built once the unread counts have loaded
        waitFor("the messages", () -> messages.findViewById(R.id.list) != null && rows(list(messages, R.id.list)) > 0);

        user.findViewById(R.id.btnSetting).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity settings = AppStart.follow();
        waitFor("the settings", () -> settings.findViewById(R.id.settings).isShown());
        CheckBox comment = (CheckBox) settings.findViewById(R.id.check_comment_box);
        assertTrue(comment.isChecked());
        comment.setChecked(false);
        settings.findViewById(R.id.title_allow_comment_text).performClick();
        settings.findViewById(R.id.btnBack).performClick();
        waitFor("the saved setting", () -> SceneServer.messageSwitch(20001, "comment") == 2);

        // 晴天 signs out on the account screen and 小雨 (one comment by 晴天) signs in on the same phone
        TabActivity main = (TabActivity) scene.getParent();
        MoreTabTest.tap(AppStart.tab(main, "More"), "晴天").findViewById(R.id.account_logout).performClick();
        SceneTestSupport.signIn(main, 20002, "小雨");
        assertEquals(View.GONE, unread.getVisibility());
        scene.findViewById(R.id.scene_user_profile_to_me_container).performClick();
        Activity other = AppStart.follow();
        waitFor("小雨's unread count", () -> unread.getVisibility() == View.VISIBLE && "1".equals(unread.getText().toString()));
        other.findViewById(R.id.btnEmptyView).performClick();
        Activity otherMessages = AppStart.follow();
        waitFor("小雨's messages", () -> otherMessages.findViewById(R.id.list) != null && rows(list(otherMessages, R.id.list)) > 0);

        // on 晴天's scene, with the allow-comment box unticked, an emoji tapped stays in the comment being written
        SceneTestSupport.tapFirstScene(scene);
        Activity detail = AppStart.follow();
        waitFor("the quick comment", () -> detail.findViewById(R.id.quick_comment_btn).isShown());
        detail.findViewById(R.id.topic_emoji).performClick();
        AppStart.idle();
        GridView emojis = (GridView) ((ViewPager) detail.findViewById(R.id.emoji_pager)).getChildAt(0);
        assertTrue(emojis.isShown());
        emojis.performItemClick(null, 0, 0);
        AppStart.idle();
        assertTrue(((EditText) detail.findViewById(R.id.input_text)).getText().length() > 0);
    }
}
