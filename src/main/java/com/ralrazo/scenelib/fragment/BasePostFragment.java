/*
 * Lets the user take a photo or pick a gallery image, then hands the image's file path to
 * ScenePostActivity for posting. A tap on the take_it view passes a rapid-click check, a network
 * check, a current-city check and a login check before pickImage runs. pickImage either opens the
 * camera directly or offers a camera/album dialog, depending on a stored flag. requestCode and
 * photoUri carry state across the round trip to the external camera or gallery activity and are
 * kept in the saved instance state. Subclasses supply the content view and a source tag that goes
 * to the post page.
 */
package com.ralrazo.scenelib.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.CalendarApp;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.activity.ScenePostActivity;
import com.ralrazo.scenelib.data.SceneLoadTask;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public abstract class BasePostFragment extends Fragment implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * The picker that started the current flow, 4097 for camera or 4098 for gallery, set just
     * before launch; when the post page is cancelled it decides which picker reopens.
     */
    private int requestCode;
    /**
     * File the camera is asked to write into; on a camera result the path is read from here, not
     * from the returned intent.
     */
    private Uri photoUri;

    /**
     * A random UUID file name in the image cache dir gives each shot its own file. If external
     * storage is not mounted, only a toast is shown. Any exception while launching, such as no
     * camera app, is logged and shown as a failure toast.
     */
    public void openCamera() {
        CalendarAnalytics.onEvent(getActivity(), 180508);
        try {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getActivity(), R.string.scene_no_sdcard_error, Toast.LENGTH_LONG).show();
            } else {
                // Set before launching so that both the result handling and the cancel path can
                // tell the camera flow was used.
                requestCode = 4097;
                photoUri = Uri.fromFile(new File(CalendarApp.getImageCacheDir(getActivity()), UUID.randomUUID()
                        + ".jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定文件保存路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, 4097);
            }

        } catch (Exception ex) {
            Log.e("BasePostSceneActivity", "can't open camera");
            Toast.makeText(getActivity(), R.string.start_camera_fail, Toast.LENGTH_LONG).show();
        }

    }

    // 请求码: 4097 拍照, 4098 相册, 4099 发布页
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK (or, for the post page, RESULT_CANCELED); any other
        // result code falls through and does nothing.
        switch (requestCode) {
            case 4098:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri == null)
                        return;

                    String imageUrl = null;
                    String uriString = uri.toString();
                    // file: URIs carry the path directly; other URIs are resolved through the
                    // MediaStore DATA column, and if the query returns null or no row, imageUrl
                    // stays null and nothing is posted.
                    if (uriString.startsWith("file:")) {
                        imageUrl = uri.getPath();
                    } else {
                        Cursor cursor = null;
                        try {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            cursor = getActivity().getContentResolver()
                                    .query(uri, proj, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int colIndex = cursor
                                        .getColumnIndex(proj[0]);
                                imageUrl = cursor.getString(colIndex);
                            }
                        } finally {
                            // Closing in finally releases the cursor even when the query or the
                            // read throws.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // The post page gets the path and the source method, and its result comes back
                    // under 4099.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        try {
                            Intent postIntent = new Intent(getActivity(), ScenePostActivity.class);
                            postIntent.putExtra("path", imageUrl);
                            postIntent.putExtra("method", 4098);
                            startActivityForResult(postIntent,
                                    4099);
                        } catch (Exception ex) {
                            Log.e("PostButtonFragment", "can't open image picker");
                            Toast.makeText(getActivity(), R.string.pick_image_fail, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 4097:
                // A null photoUri, for example when no camera flow was started in this instance,
                // skips posting entirely.
                if (resultCode == Activity.RESULT_OK && photoUri != null) {
                    File f = new File(photoUri.getPath());

                    // When the camera app did not write the file, the thumbnail bitmap from the
                    // "data" extra is saved there as JPEG at quality 100. Any failure, including a
                    // null intent or missing extra, is only logged, and the post page still opens
                    // with the path.
                    if (!f.exists()) {
                        try {
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(f));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writer);
                            writer.flush();
                            writer.close();
                            bitmap.recycle();
                        } catch (Exception ex) {
                            Log.e("com.nd.android.todo", "custom camera save error");
                        }
                    }

                    Intent postIntent = new Intent(getActivity(), ScenePostActivity.class);
                    postIntent.putExtra("path", photoUri.getPath());
                    postIntent.putExtra("method", 4097);
                    postIntent.putExtra("from", getSourceTag());
                    startActivityForResult(postIntent, 4099);
                }
                break;

            case 4099:
                // Cancelling the post page reopens the same picker. this.requestCode is the field,
                // since the parameter of the same name holds 4099 here.
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (this.requestCode == 4097) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index follows the order of items built in showPickDialog: 0 is camera, 1 is album,
        // and other values are ignored.
        switch (which) {
            case 0:
                // camera
                openCamera();
                break;
            case 1:
                // album
                openGallery();
                break;
        }
    }

    /**
     * The flag defaults to 1 when unset, so the dialog is shown unless the stored value is exactly
     * 0, which goes straight to the camera.
     */
    final void pickImage() {
        int scene_image_flag = ConfigHelper.getInstance(getActivity()).loadIntKey("scene_image_flag",
                1);
        if (scene_image_flag == 0) {
            openCamera();
        } else {
            showPickDialog();
        }
    }

    private void showPickDialog() {
        final String[] items = {
                getString(R.string.scene_from_camera),
                getString(R.string.scene_from_media)
        };
        // Passing this as the item listener routes the choice to onClick(DialogInterface, int).
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.scene_post)
                .setItems(items, this)
                .create().show();
    }

    private void openGallery() {
        try {
            CalendarAnalytics.onEvent(getActivity(), 180509);
            requestCode = 4098;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 4098);
        } catch (Exception ex) {
            Log.e("BasePostSceneActivity", "can't open image picker");
            Toast.makeText(getActivity(), R.string.pick_image_fail, Toast.LENGTH_LONG).show();
        }
    }

    protected abstract String getSourceTag();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view from createContentView must contain a take_it view, or this throws; taps on it
        // go to onClick(View).
        getView().findViewById(R.id.take_it).setOnClickListener(this);
        // The camera target file and the last picker are restored so that a result arriving after
        // the fragment is recreated can still find the file.
        if(savedInstanceState != null) {
            String imageUri = savedInstanceState.getString("imageUri");
            if(!TextUtils.isEmpty(imageUri)) {
                photoUri = Uri.parse(imageUri);
            }
            requestCode = savedInstanceState.getInt("request");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The URI is written only when present and non-empty; the request code is always written,
        // so a restore reads 0 if no picker was ever launched.
        if(photoUri != null && !TextUtils.isEmpty(photoUri.toString())) {
            outState.putString("imageUri", photoUri.toString());
        }
        outState.putInt("request", requestCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses the same network and city checks as onClick, but then starts loading and the camera
     * directly, with no login check and no use of the picker flag.
     */
    public void startPost(Context ctx) {
        if (!HttpToolKit.isNetworkAvailable(getActivity())) {
            Toast.makeText(ctx, R.string.please_connect_network, Toast.LENGTH_LONG)
                    .show();
        } else {
            if(ModuleController.getInstance(getActivity()).getCurrentCity() == null){
                Toast.makeText(ctx, "\u8bf7\u5148\u6dfb\u52a0\u57ce\u5e02\uff01", Toast.LENGTH_LONG).show();
            }
            else {
                new SceneLoadTask(getActivity()).execute();
                openCamera();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps that com.ralrazo.scenelib.cache.SceneManager reports as rapid, so pickers are not stacked.
        if (com.ralrazo.scenelib.cache.SceneManager.isRapidClick()) {
            return;
        }
        // The checks run in order: rapid click, network, city, login. Each failure returns early,
        // so no picker opens.
        if(!HttpToolKit.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(), R.string.please_connect_network, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if(ModuleController.getInstance(getActivity()).getCurrentCity() == null){
            Toast.makeText(getActivity(), "\u8bf7\u5148\u6dfb\u52a0\u57ce\u5e02\uff01", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // When not logged in, a progress indicator is shown and login starts with a
        // LoginFinishListener built from this fragment and the manager. When logged in, the picker
        // opens and scene loading starts together.
        if(!SceneManager.getInstance().isLoggedIn()){
            LoginManager loginManager = LoginManager.getInstance(getActivity());
            loginManager.showProgress(getActivity(), "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...");
            loginManager.login(getActivity(), new LoginFinishListener(this, loginManager), true);
        }else{
            pickImage();
            new SceneLoadTask(getActivity()).execute();
        }
    }
}
