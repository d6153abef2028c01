/*
 * Settings screen for three permission switches of the logged-in user. A background task loads the
 * settings on creation. setCheckBoxState sets a box and records its starting mode in a view tag.
 * Taps only flip the boxes; pressing back compares each box with its tag and starts a save task
 * for each changed one before finishing. openSettings is the entry point and checks network and
 * login first.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.cache.IntConstants;
import com.ralrazo.scenelib.cache.PermissionType;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.communication.http.HttpToolKit;

//进行用户设置界面
public class SceneUserSettingAty extends BaseSceneActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	CheckBox commentBox;
	CheckBox favorBox;
	CheckBox allowCommentBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_set);
		bindViews();
		loadSettings();
		ModuleController.getInstance(this).updateBackground(contentView,
				getWindowManager().getDefaultDisplay());
		onStatusText("SceneUserSettingAty");
	}

	private void bindViews() {
		findViewById(R.id.btnBack).setOnClickListener(this);
		commentBox = (CheckBox) findViewById(R.id.check_comment_box);
		favorBox = (CheckBox) findViewById(R.id.check_favor_box);
		allowCommentBox = (CheckBox) findViewById(R.id.check_allow_comment_box);

		findViewById(R.id.title_comment_text).setOnClickListener(this);
		findViewById(R.id.title_favor_text).setOnClickListener(this);
		findViewById(R.id.title_allow_comment_text).setOnClickListener(this);
		commentBox.setOnCheckedChangeListener(this);
		favorBox.setOnCheckedChangeListener(this);
		allowCommentBox.setOnCheckedChangeListener(this);
	}

	/**
	 * With no network it only shows a toast; when not logged in it shows progress and starts login
	 * with a LoginFinishListener; only when logged in does it open this screen directly.
	 */
	public static void openSettings(Context context) {
		if (!HttpToolKit.isNetworkAvailable(context))
			Toast.makeText(context, R.string.cal_scene_net_error,
					Toast.LENGTH_SHORT).show();
		else if (!SceneManager.getInstance().isLoggedIn()) {// login
			LoginManager manager = LoginManager.getInstance(context);
			manager.showProgress(context, "正在加载，请稍候...");
			manager.login(context, new LoginFinishListener(manager, context),
					true);
		} else {
			Intent intent = new Intent(context, SceneUserSettingAty.class);
			context.startActivity(intent);
		}
	}

	/**
	 * MODE_ONE means checked and any other mode unchecked; the raw mode stays in the tag so
	 * saveCheckBoxState can tell whether the user changed it.
	 */
	void setCheckBoxState(CheckBox box, int mode) {
		boolean state = false;
		if (mode == IntConstants.MODE_ONE)
			state = true;
		box.setChecked(state);
		box.setTag(R.id.tag_tile, mode);
	}

	/**
	 * Boxes whose tag was never set are skipped. A save starts only when the checked state differs
	 * from the loaded mode, e.g. loaded MODE_TWO then checked saves MODE_ONE.
	 */
	private void saveCheckBoxState(CheckBox box, PermissionType type) {
		if (box.getTag(R.id.tag_tile) != null) {
			boolean isModeOne = ((Integer) box.getTag(R.id.tag_tile))
					.intValue() == IntConstants.MODE_ONE;
			if (isModeOne != box.isChecked()) {
				int mode = box.isChecked() ? IntConstants.MODE_ONE
						: IntConstants.MODE_TWO;
				new SaveUserSettingTask(this, type, mode).execute();
			}
		}
	}

	private void loadSettings() {
		new LoadUserSettingTask(this).execute();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (com.ralrazo.scenelib.cache.SceneManager.isRapidClick())
			return;

		if (!HttpToolKit.isNetworkAvailable(activityContext)) {
			Toast.makeText(activityContext, R.string.cal_scene_net_error,
					Toast.LENGTH_LONG).show();

			// Removing the listener before reverting keeps setChecked from calling this method
			// again and reverting in a loop.
			buttonView.setOnCheckedChangeListener(null);
			buttonView.setChecked(!isChecked);
			buttonView.setOnCheckedChangeListener(this);
			return;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Back is the only point where changes are saved, so each changed box gets its task
			// before the screen closes.
			saveCheckBoxState(commentBox, PermissionType.comment);
			saveCheckBoxState(favorBox, PermissionType.favor);
			saveCheckBoxState(allowCommentBox, PermissionType.allow_comment);
			finish();
			break;
		case R.id.title_comment_text:
			// Tapping a label toggles its box through performClick, so onCheckedChanged runs as
			// for a direct tap.
			commentBox.performClick();
			break;
		case R.id.title_favor_text:
			favorBox.performClick();
			break;
		case R.id.title_allow_comment_text:
			allowCommentBox.performClick();
			break;
		}
	}
}
