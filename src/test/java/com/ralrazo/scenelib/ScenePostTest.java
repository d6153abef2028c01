package com.ralrazo.scenelib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.ralrazo.scenelib.activity.ScenePostActivity;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.torlenor.stubs.scene.SceneServer;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J38: a photo with text is posted from the post screen and reaches the server through the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class ScenePostTest {
    @Test
    public void postedPhotoAndTextReachTheServer() throws Exception {
        Application app = SceneTestSupport.app();
        SceneTestSupport.signIn(app, 30002, "拍客");
        SceneTestSupport.addBeijing(app);
        ScenePrefs.getInstance(app).saveBoolean(app, "KEY_HAS_SHORTCUT", true);
        File photo = new File(app.getFilesDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ScenePostActivity.class).putExtra("path", photo.getAbsolutePath());
        ScenePostActivity post = Robolectric.buildActivity(ScenePostActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.content)).setText("雨后彩虹");
        SceneTestSupport.waitFor("the location", () -> post.findViewById(R.id.tapline).isEnabled());
        post.findViewById(R.id.submit).performClick();
        SceneTestSupport.waitFor("the posted scene", () -> mine(30002) != null);
        assertEquals("雨后彩虹", mine(30002).optString("desc"));
    }

    private static JSONObject mine(long uid) {
        for (JSONObject s : SceneServer.scenes()) {
            if (s.optLong("creator") == uid) {
                return s;
            }
        }
        return null;
    }
}
