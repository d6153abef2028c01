/*
 * Walks one scene's detail screen from the Scene tab through each action. Before each action it
 * records the server's likes, comments or reports, then waits for that count to rise by one. The
 * first test runs every action in order on a single detail screen. The second posts 21 comments,
 * reopens the scene and pages the list until it holds all of that scene's comments.
 */
package com.ralrazo.scenelib;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.torlenor.stubs.scene.SceneServer;
import com.torlenor.weather.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A scene opened from the Scene tab lists its likers and is liked, commented on, shared, saved and reported; the server keeps each. */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailTest {
    @Test
    public void likeCommentShareSaveAndReportAScene() throws Exception {
        // The save step writes under external storage, and the assertion below lists that folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SceneActivity scene = SceneTestSupport.sceneTab(30003, "路人");
        SceneTestSupport.tapFirstScene(scene);
        Activity detail = AppStart.follow();
        // the comments load below the photo, and the list moves to them; the user scrolls back up
        waitFor("the comment box", () -> detail.findViewById(R.id.send).isShown());
        AppStart.drag((ListView) detail.findViewById(R.id.scene_detail_list), 2000);
        // The null check keeps the wait polling while the view holding the count is not yet in the
        // hierarchy.
        waitFor("the detail", () -> detail.findViewById(R.id.scene_detail_praise_count) != null
                && detail.findViewById(R.id.scene_detail_praise_count).isShown());

        // Reading the count first makes the wait independent of what the server already held.
        int likes = SceneServer.likes().size();
        detail.findViewById(R.id.scene_detail_like).performClick();
        waitFor("the like", () -> SceneServer.likes().size() == likes + 1);
        // the likers, each opening the liker's scenes
        detail.findViewById(R.id.scene_detail_like_tab).performClick();
        ListView likers = (ListView) detail.findViewById(R.id.scene_detail_list);
        // With header views the list's adapter is a HeaderViewListAdapter; the wrapped adapter's
        // count leaves the headers out.
        waitFor("the likers", () -> ((HeaderViewListAdapter) likers.getAdapter()).getWrappedAdapter().getCount() > 0);
        // The first liker row comes right after the headers.
        likers.performItemClick(null, likers.getHeaderViewsCount(), 0);
        assertTrue(AppStart.follow() instanceof UserSceneActivity);
        // Switching back brings back the comment box, which the next step needs shown.
        detail.findViewById(R.id.scene_detail_schedule_tab).performClick();

        int comments = SceneServer.comments().size();
        assertTrue(detail.findViewById(R.id.send).isShown());
        ((EditText) detail.findViewById(R.id.input_text)).setText("拍得真好");
        detail.findViewById(R.id.send).performClick();
        waitFor("the comment", () -> SceneServer.comments().size() == comments + 1);

        detail.findViewById(R.id.scene_detail_share).performClick();
        assertTrue(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());

        File saved = new File(Environment.getExternalStorageDirectory(), "CalendarScene");
        detail.findViewById(R.id.scene_btn_op).performClick();
        // Item 0 of the options dialog saves the photo; the check expects that folder to hold
        // exactly one file afterwards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, saved.list().length);

        int reports = SceneServer.reports().size();
        detail.findViewById(R.id.scene_btn_op).performClick();
        // Item 1 opens the report screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity report = AppStart.follow();
        report.findViewById(R.id.scene_report_commit_button).performClick();
        waitFor("the report", () -> SceneServer.reports().size() == reports + 1);
    }

    @Test
    public void olderCommentsFollowTheFirstPage() throws Exception {
        SceneActivity scene = SceneTestSupport.sceneTab(20001, "晴天");
        SceneTestSupport.tapFirstScene(scene);
        Activity detail = AppStart.follow();
        waitFor("the detail", () -> detail.findViewById(R.id.scene_detail_praise_count) != null
                && detail.findViewById(R.id.scene_detail_praise_count).isShown());
        // more comments than the first page of 20 holds
        for (int i = 0; i < 21; i++) {
            // Read afresh on each pass, so each wait checks for exactly one more comment.
            int comments = SceneServer.comments().size();
            waitFor("the comment box", () -> detail.findViewById(R.id.send).isShown());
            ((EditText) detail.findViewById(R.id.input_text)).setText("第" + i + "条");
            detail.findViewById(R.id.send).performClick();
            waitFor("the comment", () -> SceneServer.comments().size() == comments + 1);
        }
        // The last recorded comment is the one just posted, so its scene_id names this scene. The
        // total includes any comments the server held before.
        String sceneId = SceneServer.comments().get(SceneServer.comments().size() - 1).getString("scene_id");
        long total = SceneServer.comments().stream().filter(c -> sceneId.equals(c.optString("scene_id"))).count();
        // Closing the screen and opening it again makes the list load from the server from its
        // first page.
        detail.finish();

        SceneTestSupport.tapFirstScene(scene);
        Activity again = AppStart.follow();
        ListView list = (ListView) again.findViewById(R.id.scene_detail_list);
        waitFor("the first page", () -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20);
        // Selecting the last row, with a pause each time, asks for the next page. getCount
        // includes headers and footers, so this is the true last position.
        for (int i = 0; i < 5; i++) {
            list.setSelection(list.getCount() - 1);
            AppStart.idle();
        }
        // Passes only when every page has loaded, not just the first 20.
        waitFor("all the comments", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == total);
    }
}
