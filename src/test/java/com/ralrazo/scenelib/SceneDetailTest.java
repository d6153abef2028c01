package com.ralrazo.scenelib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.ralrazo.scenelib.activity.ReportActivity;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.torlenor.stubs.scene.SceneServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: a scene's detail loads from the server, and a like and a report are kept by it. */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailTest {
    @Test
    public void likeAndReportAScene() throws Exception {
        Application app = SceneTestSupport.app();
        SceneTestSupport.signIn(app, 30003, "路人");
        ArrayList<SceneInfo> hot = new ArrayList<SceneInfo>();
        assertEquals(0, SceneManager.getInstance().fetchHotScenes(app, hot, 0, 0, 20, new StringBuilder()));
        SceneInfo scene = hot.get(0);
        int likes = SceneServer.likes().size();

        Intent intent = new Intent(app, SceneDetailActivity.class).putExtra("PARAM_SCENE", scene);
        SceneDetailActivity detail = Robolectric.buildActivity(SceneDetailActivity.class, intent).setup().get();
        SceneTestSupport.waitFor("the detail", () -> detail.findViewById(R.id.scene_detail_praise_count) != null
                && detail.findViewById(R.id.scene_detail_praise_count).isShown());
        detail.findViewById(R.id.scene_detail_like).performClick();
        SceneTestSupport.waitFor("the like", () -> SceneServer.likes().size() == likes + 1);

        int reports = SceneServer.reports().size();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("SCENE", scene)).setup().get();
        report.findViewById(R.id.scene_report_commit_button).performClick();
        SceneTestSupport.waitFor("the report", () -> SceneServer.reports().size() == reports + 1);
    }
}
