/*
 * Shows one or more scenes in a swipeable pager. It opens either through start() with one scene
 * and an image scale, or with an intent that also carries a scene list. The back button closes the
 * screen, and the options button opens a three-item menu handled by MoreOptionsListener. That menu
 * can save the current photo to the SD card, confirm deletion through DeleteConfirmListener, or
 * open a report screen. initViews must run before loadScenes, since loadScenes uses the adapter
 * and screen width it sets up.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.scenelib.activity.BaseSceneActivity;
import com.ralrazo.scenelib.cache.MediaScanNotifier;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 情景详情，显示图片
 */
public class SceneDetailActivity extends BaseSceneActivity implements View.OnClickListener {

	// 用户来源
	private long fromUid;

	// 屏幕宽度
	private int screenWidth;

	// 缩放比例
	private float imageScale;

	protected ImageLoader imageLoader2 = ImageLoader.getInstance();

	/**
	 * Package-visible so the listeners and DeleteSceneTask can find the current page.
	 */
	CustomViewPager viewPager;

	SceneDetailPageAdapter pageAdapter;

	private void initViews() {
		findViewById(R.id.scene_btn_back).setOnClickListener(this);
		findViewById(R.id.scene_btn_op).setOnClickListener(this);

		viewPager = (CustomViewPager) findViewById(R.id.pager_detail);
		pageAdapter = new SceneDetailPageAdapter(activityContext);
		// Display width in pixels, handed through the adapter to every panel's bindScene.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	public static void start(Activity activity, SceneInfo info, float scale) {
		Intent intent = new Intent(activity, SceneDetailActivity.class);
		intent.putExtra("PARAM_SCENE", info);
		intent.putExtra("PARAM_IMAGE_SCALE", scale);
		activity.startActivityForResult(intent, 4097);
	}

	private void loadScenes(Intent intent) {
		ArrayList<SceneInfo> scenes = intent.getParcelableArrayListExtra("PARAM_SCENE_LIST");

		int position = 0;

		SceneInfo scene = intent.getParcelableExtra("PARAM_SCENE");

		if (scenes != null && scenes.size() > 0) {
			for (int i = 0; i < scenes.size(); i++) {
				// If several entries share the id, the last one wins; with no match the pager
				// opens at position 0. Example: ids a, b, c with scene b gives position 1.
				if (scenes.get(i).sceneId.equals(scene.sceneId)) {
					position = i;
				}
			}
		} else {
			// Without a list, the pager holds just the single scene.
			scenes = new ArrayList<SceneInfo>();
			scenes.add(scene);
		}
		// fromUid defaults to 0 and imageScale to 1 when these extras are absent.
		fromUid = intent.getLongExtra("PARAM_FROM_UID", 0);
		imageScale = intent.getFloatExtra("PARAM_IMAGE_SCALE", 1);

		// onNewIntent also comes here, so the adapter's scenes are replaced, the pager reset and a
		// new PageListener set.
		pageAdapter.setScenes(scenes, fromUid, screenWidth);
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(position);
		viewPager.setPageSwitchListener(new PageListener(this));
	}

	// 保存图片到SD卡
	final boolean saveImage() {
		// The adapter keeps three panels indexed by position % 3.
		Bitmap photo = pageAdapter.getPageView(viewPager.getPosition()).getPhoto();

		if (photo != null) {
			String dir = FileHelp.getSDPath();
			// With no SD path, the user is told and nothing is written.
			if (TextUtils.isEmpty(dir)) {
				Toast.makeText(activityContext, "未找到SD卡，无法保存！", Toast.LENGTH_LONG).show();
				return false;
			}

			File path = new File(dir + "/CalendarScene");
			// mkdir creates only the last folder, so the SD path itself must already exist.
			if (!path.exists()) {
				path.mkdir();
			}

			// A random UUID name keeps each save from overwriting an earlier one.
			File file = new File(path, UUID.randomUUID() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);

				// 压缩文件
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);

				// 更新到图库
				new MediaScanNotifier(activityContext, file);
			} catch (FileNotFoundException e) {
				// If the file can't be opened, the method returns false without any toast.
				e.printStackTrace();
				return false;
			} finally {
				// The bitmap is the panel's copy of its photo, recycled whether or not the write
				// succeeded.
				photo.recycle();
			}

			return true;
		}
		// When the current panel has no photo, the method also returns false, with no message.
		return false;
	}

	// 菜单监听
	private DialogInterface.OnClickListener moreOptionsListener = new MoreOptionsListener(this);

	// 删除确认
	protected DialogInterface.OnClickListener confirmListener = new DeleteConfirmListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scene_btn_back:
			hideSoftInput();
			finish();
			break;
		case R.id.scene_btn_op:
			SceneInfo info = pageAdapter.getScene(viewPager.getCurrentItem());

			String saveTitle = getString(R.string.scene_save_img);
			String removeTitle;
			// Same owner test as in MoreOptionsListener, so the label matches what item 1 will do.
			if (info.createTime == LoginManager.getInstance(activityContext).getUid()) {
				removeTitle = getString(R.string.scene_delete);
			} else {
				removeTitle = getString(R.string.scene_report);
			}
			// The item order must match the positions MoreOptionsListener switches on.
			String[] items = new String[] { saveTitle, removeTitle, getString(R.string.cancel) };
			new AlertDialog.Builder(this).setTitle("更多选项").setItems(items, moreOptionsListener).create().show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_activity_scene_detail);
		CalendarAnalytics.onEvent(this, 180102);
		initViews();
		// Reads the launch intent's scenes; later intents arrive through onNewIntent.
		loadScenes(getIntent());
		onStatusText(SceneDetailActivity.class.getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadScenes(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
