/*
 * Lets a scene screen post a photo. A tap on the view passed to setClickView runs four checks in
 * order: rapid click, network, a current city and login. It then opens the camera or the gallery
 * picker, either directly or through a two-item dialog. The camera or gallery result is turned
 * into a file path and handed to ScenePostActivity under request 4099. If that screen returns
 * canceled, the source recorded in requestCode is opened again. imageUri and requestCode are kept
 * in the saved-state bundle, so a recreated activity can still find the camera's output file.
 */
package com.ralrazo.scenelib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.CalendarApp;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.data.SceneLoadTask;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import com.torlenor.weather.R;

/**
 * 带有上传功能的场景activity父类
 */
public class BasePostSceneActivity extends BaseSceneActivity implements DialogInterface.OnClickListener, View.OnClickListener {

	/**
	 * The view whose clicks start the posting flow; setClickView makes this activity its click
	 * listener.
	 */
	View clickView;

	private TopicInfo topicInfo;
	/**
	 * The last source opened: 4097 for the camera, 4098 for the picker. A canceled post (4099)
	 * reopens that source; the value is saved and restored with the instance state.
	 */
	private int requestCode;

	/**
	 * Uri of the file the camera writes the captured image to
	 */
	private Uri imageUri;
	
	public void setClickView(View view){
		clickView = view;
		clickView.setOnClickListener(this);
	}

	/**
	 * Package-level entry point that reruns the source choice on the given activity without
	 * repeating the click checks.
	 */
	static void retryAfterLogin(BasePostSceneActivity activity){
		activity.pickImageSource();
	}

	private void pickImageSource(){
		// The config value defaults to 1. Only 0 skips the dialog and goes straight to the camera;
		// any other value shows the chooser.
		int flag = ConfigHelper.getInstance(this).loadIntKey("scene_image_flag", 1);
		if (flag == 0){
			openCamera();
		} else {
			showSourceDialog();
		}
	}

	private void showSourceDialog(){
		// Item order matters: onClick(DialogInterface) maps index 0 to the camera and index 1 to
		// the picker.
		String[] items = new String[]{getString(R.string.scene_from_camera), getString(R.string.scene_from_media)};
		new AlertDialog.Builder(this).setTitle(R.string.scene_post)
			.setItems(items, this).create().show();
	}

	private void openImagePicker(){
		try{
		    CalendarAnalytics.onEvent(activityContext, 180509);
			// Set before launching, so that a later cancel from the post screen reopens the picker
			// rather than the camera.
			requestCode = 4098;
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 4098);
		} catch (Exception e){
			Log.e("BasePostSceneActivity", "can't open image picker");
			Toast.makeText(this, R.string.pick_image_fail, Toast.LENGTH_LONG).show();
		}
	}

	public void openCamera() {
	    CalendarAnalytics.onEvent(activityContext, 180508);
		try {
			// The capture file goes into the external image cache directory. Without mounted
			// storage only a toast is shown, and requestCode and imageUri keep their previous
			// values.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, R.string.scene_no_sdcard_error, Toast.LENGTH_LONG).show();
			} else {
				requestCode = 4097;
				// use standard intent to capture an image
				String fileName = UUID.randomUUID() + ".jpg";
		        File externalPath = CalendarApp.getImageCacheDir(this);
		        imageUri = Uri.fromFile(new File(externalPath, fileName));
		        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		        startActivityForResult(intent, 4097);
			}
		} catch (Exception e){
			Log.e("BasePostSceneActivity", "can't open camera");
			Toast.makeText(this, R.string.start_camera_fail, Toast.LENGTH_LONG).show();
		}
	}

	public void setTopicInfo(TopicInfo topicInfo){
		this.topicInfo = topicInfo;
	}

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		switch (request) {
			case 4097:
				// imageUri may have come from the saved state after recreation. If it is null, the
				// capture is dropped silently.
				if (result == RESULT_OK && imageUri != null) {
					File file = new File(imageUri.getPath());
					if (!file.exists()){
						// MediaStore.EXTRA_OUTPUT not effect, but resaved the captured file
						try {
							// The fallback takes the bitmap from the result's "data" extra and
							// writes it as a quality-100 JPEG to the path that was expected. Any
							// failure is only logged, and the post screen is opened with that path
							// anyway.
							Bitmap bmp = (Bitmap)data.getExtras().get("data");
							BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
							bmp.recycle();
						} catch (Exception e){
							Log.e("com.nd.android.todo", "custom camera save error");
						}
					}

					// start the forward activity
					Intent i = new Intent(this, ScenePostActivity.class);
					i.putExtra("path", imageUri.getPath());
					// "method" tells the post screen which source produced the image, using the
					// same request numbers.
					i.putExtra("method", 4097);
					if (topicInfo != null){
						i.putExtra("TopicInfo", topicInfo);
					}
					startActivityForResult(i, 4099);
				}
				break;
			case 4098:
				if (result == RESULT_OK && data != null) {
					String imagePath = null;
					Uri selectedImageUri = data.getData();
					if (selectedImageUri != null) {
						// A file: URI already holds the path. Any other URI is queried for the
						// MediaStore DATA column, and only the first row is read.
						if (selectedImageUri.toString().startsWith("file:")){
							imagePath = selectedImageUri.getPath();
						} else {
							Cursor cursor = null;
							try {
								String [] proj = {MediaStore.Images.Media.DATA};
								cursor = getContentResolver().query(selectedImageUri, proj,  null, null, null);
								if (cursor != null && cursor.moveToFirst()){
									int column_index = cursor.getColumnIndex(proj[0]);
									imagePath = cursor.getString(column_index);
								}
							} finally {
								if (cursor != null){
									cursor.close();
								}
							}
						}

						// If no path could be resolved, nothing is opened and the user stays on
						// this screen.
						if (!TextUtils.isEmpty(imagePath)){
							// start the forward activity
							Intent i = new Intent(this, ScenePostActivity.class);
							i.putExtra("path", imagePath);
							i.putExtra("method", 4098);
							if (topicInfo != null){
								i.putExtra("TopicInfo", topicInfo);
							}
							startActivityForResult(i, 4099);
						}
					}
				}
				break;
			case 4099:
				// RESULT_OK does nothing. RESULT_CANCELED reopens the last source, and any other
				// result code is ignored. requestCode is 0 if no source was ever set, so a cancel
				// in that state opens the picker.
				if (result == RESULT_OK){
				} else {
					if (result == RESULT_CANCELED){
						if (requestCode == 4097){
							openCamera();
						} else {
							openImagePicker();
						}
					}
				}
				break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dialog indices other than 0 and 1 are ignored.
		switch (which){
			case 0:
				openCamera();
				break;
			case 1:
				openImagePicker();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// A rapid click returns silently. The network and city checks each show a toast and stop
		// the flow.
		if (com.ralrazo.scenelib.cache.SceneManager.isRapidClick()) {
			return;
		}

		if (!HttpToolKit.isNetworkAvailable(this)){
			Toast.makeText(this, R.string.please_connect_network, Toast.LENGTH_LONG).show();
			return;
		}

		WeatherInfo2 currentCity = ModuleController.getInstance(this).getCurrentCity();
		if (currentCity == null){
			Toast.makeText(this, "请先添加城市！", Toast.LENGTH_LONG).show();
			return;
		}

		// When not logged in, a progress message is shown and login starts with PostLoginListener,
		// which holds this activity and the login manager. No source is picked on this path.
		if (!SceneManager.getInstance().isLoggedIn()){
			// try to login
			LoginManager instance = LoginManager.getInstance(this);
			instance.showProgress(this, "正在加载，请稍候...");
			instance.login(this, new PostLoginListener(this, instance), true);
		} else {
			// Once logged in, the source choice is shown and SceneLoadTask is started in the same
			// step.
			pickImageSource();

			new SceneLoadTask(BasePostSceneActivity.this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys match those written in onSaveInstanceState. A missing "request" key reads as 0.
		if (savedInstanceState != null){
			String uri = savedInstanceState.getString("imageUri");
			if (!TextUtils.isEmpty(uri)){
				imageUri = Uri.parse(uri);
			}
			requestCode = savedInstanceState.getInt("request");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The URI is stored only when present. The request code is always stored.
		if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())){
			savedInstanceState.putString("imageUri", imageUri.toString());
		}
		savedInstanceState.putInt("request", requestCode);
		super.onSaveInstanceState(savedInstanceState);
	}

}
