/*
 * Walks a post from start to delete. The user signs in and the location preferences are set. The
 * post button's dialog starts the camera intent, and the test writes a JPEG to the output file
 * that intent names before handing a result back to the fragment. On the post screen it opens the
 * preview, the emotion panel, the text and a tag, then submits. The helper mine finds the new
 * scene in SceneServer by its creator; its fields are checked, and it is then removed through the
 * detail screen's operations dialog.
 */
package com.ralrazo.scenelib;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.ralrazo.scenelib.activity.ScenePostPrepareActivity;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.fragment.PostButtonFragment;
import com.ralrazo.scenelib.model.SceneInfo;
import com.torlenor.stubs.scene.SceneServer;
import com.torlenor.weather.AppStart;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** From the Scene tab's post button, a camera photo with text and a tag is posted to the server; its author deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ScenePostTest {
    @Test
    public void photoAndTextArePostedThenDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SceneActivity scene = SceneTestSupport.sceneTab(30002, "拍客");
        // where the phone is (the location service stand-in's setting)
        scene.getSharedPreferences(LocationClient.PREFS, 0).edit().putString("latitude", "39.91").putString("longitude", "116.40")
                .putString("city", "北京市").putString("address", "北京市东城区").commit();
        scene.findViewById(R.id.take_it).performClick();
        // Item 0 of the post button's dialog starts the camera; idle lets that start go through
        // before the intent is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppStart.idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        Intent camera = shadowOf(scene.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app takes the shot into the file it was given and answers
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output path's folder may not exist yet, so it is made before writing; a 64 by 48
        // bitmap at quality 90 gives a small JPEG the app can decode.
        new File(shot.getPath()).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PostButtonFragment button = (PostButtonFragment) scene.getSupportFragmentManager().findFragmentById(R.id.post_button_fragment);
        // The fragment gets the result directly, with the request code it checks and an empty
        // intent, because the picture is already in the file named by EXTRA_OUTPUT.
        button.onActivityResult(4097, Activity.RESULT_OK, new Intent());
        Activity post = AppStart.follow();

        post.findViewById(R.id.photo).performClick();
        Activity preview = AppStart.follow();
        assertTrue(preview instanceof ScenePostPrepareActivity);
        // The preview is closed so that the next steps act on the post screen again.
        preview.finish();

        // before typing, the user opens the emotion panel while nothing holds the focus
        post.findViewById(R.id.post_icon_emotion).performClick();
        assertEquals(R.id.post_icon_emotion, ((RadioGroup) post.findViewById(R.id.post_icon_group)).getCheckedRadioButtonId());
        // the user types in the text field, which keeps the focus (Robolectric's activity holds it apart)
        shadowOf(post).setCurrentFocus(post.findViewById(R.id.content));
        ((EditText) post.findViewById(R.id.content)).setText("雨后彩虹");
        // the tag panel shows the server's tags; one is picked
        ((RadioGroup) post.findViewById(R.id.post_icon_group)).getChildAt(1).performClick();
        GridView tags = (GridView) post.findViewById(R.id.scene_list_grid);
        // The tags load from the server, so the grid is searched until the tag's text shows;
        // getPositionForView then gives its position for the item click.
        waitFor("the tags", () -> AppStart.findText(tags, "街拍") != null);
        View street = AppStart.findText(tags, "街拍");
        tags.performItemClick(street, tags.getPositionForView(street), 0);
        // Submitting waits until the location line is enabled.
        waitFor("the location", () -> post.findViewById(R.id.tapline).isEnabled());
        post.findViewById(R.id.submit).performClick();
        // "添加桌面快捷相机？": no
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The search goes by creator uid, so only this user's scene matches; desc must hold the
        // typed text, and tags the one picked tag as a JSON array.
        waitFor("the posted scene", () -> mine(30002) != null);
        assertEquals("雨后彩虹", mine(30002).optString("desc"));
        assertEquals("[\"街拍\"]", mine(30002).optJSONArray("tags").toString());

        // the author opens it from the tab's list (newest first) and deletes it
        String id = mine(30002).optString("id");
        // The tab's list is newest first, so the wait ends when the row with R.id.one carries the
        // new scene's id; tapping the first scene then opens it.
        waitFor("the posted scene in the list",
                () -> id.equals(((SceneInfo) SceneTestSupport.gridRow(scene, R.id.one).getTag()).sceneId));
        SceneTestSupport.tapFirstScene(scene);
        Activity detail = AppStart.follow();
        AppStart.idle();
        detail.findViewById(R.id.scene_btn_op).performClick();
        // Item 1 of the author's operations dialog asks to delete, and the positive button
        // confirms it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deleted scene", () -> mine(30002) == null);
    }

    /**
     * Returns the first scene in SceneServer whose creator equals uid, or null when there is none;
     * optLong gives 0 for a missing creator, so such scenes never match a uid above 0.
     */
    private static JSONObject mine(long uid) {
        for (JSONObject s : SceneServer.scenes()) {
            if (s.optLong("creator") == uid) {
                return s;
            }
        }
        return null;
    }
}
