/*
 * Lets the user choose which app each of eight hot-area slots launches, with each slot tied to a
 * "calendarSet" preference key. onCreate fills every slot's label from the stored launch string,
 * or from a default entry of the shor_cut array when nothing is stored. Tapping a slot opens
 * UIHotAreaAppListAty with the current choice and the slot's view id. The returned name is written
 * back into that same view. Leaving through back clears the picker's shared static app list before
 * returning RESULT_OK.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.CommData.LaunchTarget;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;

public class UISettingHotAreaAty extends UIBaseAty implements View.OnClickListener {

	String[] appNames;

	/**
	 * Drops the static list kept by UIHotAreaAppListAty, so a later picker session starts without
	 * it, then reports RESULT_OK.
	 */
	final void restoreAndFinish() {
		if (UIHotAreaAppListAty.appList != null) {
			UIHotAreaAppListAty.appList.clear();
			UIHotAreaAppListAty.appList = null;
		}
		setResult(RESULT_OK, null);
		finish();
	}

	/**
	 * Builds the picker intent from the slot's current setting. With nothing stored, it sends this
	 * app's package and the slot's visible label; otherwise it sends the package and name parsed
	 * from the stored LaunchTarget string. The view id travels along so onActivityResult knows
	 * which label to update.
	 */
	private void pickApp(int textViewID, String configKey) {
		SharedPreferences settings = getSharedPreferences("calendarSet",
				MODE_MULTI_PROCESS);
		String launchStrValue = settings.getString(configKey, null);
		final Intent intent = new Intent(this, UIHotAreaAppListAty.class);
		intent.putExtra("hot_area_config_tag", configKey);
		if (launchStrValue == null) {
			intent.putExtra("hot_area_package_name", this.getPackageName());
			intent.putExtra("hot_area_config_app_name", ((TextView)findViewById(textViewID)).getText());
		} else {
			LaunchTarget launchTarget = new LaunchTarget(launchStrValue);
			intent.putExtra("hot_area_package_name", launchTarget.getPackageName());
			intent.putExtra("hot_area_config_app_name", launchTarget.getAppName());
		}
		intent.putExtra("hot_area_text_resid", textViewID);
		
		startActivityForResult(intent, 0);
	}

	/**
	 * Shows the stored app name, or appNames[defaultIndex] when the key is unset, and makes the
	 * label itself the click target. For example, slot 1 with no stored value shows appNames[3].
	 */
	private void bindAppSlot(int textViewID, String configKey, int defaultIndex) {
		SharedPreferences settings = getSharedPreferences("calendarSet",
				MODE_MULTI_PROCESS);
		String launchStrValue = settings.getString(configKey, null);
		String appName = launchStrValue == null ?
				appNames[defaultIndex] :
				new LaunchTarget(launchStrValue).getAppName();
		final TextView appNameTextView = (TextView) findViewById(textViewID);
		appNameTextView.setOnClickListener(this);
		appNameTextView.setText(appName);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 0, the code pickApp uses, that came back with RESULT_OK
		// update a label.
		if (requestCode != 0 || resultCode != RESULT_OK) {
			return;
		}
		if (data != null) {
			int textViewID = data.getIntExtra("hot_area_text_resid", 0);
			String appName = data.getStringExtra("hot_area_app_name");
			// The view id falls back to 0 when the extra is absent, so this check skips results
			// that name no target view.
			if (textViewID > 0) {
				final TextView appNameTextView = (TextView) findViewById(textViewID);
				appNameTextView.setText(appName);
			}
		}
	}

	@Override
	public void onBackPressed() {
		restoreAndFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.HotAreaSlot0:
			pickApp(R.id.HotAreaSlot0, "HotArea_4_2_1");
			break;
		case R.id.HotAreaSlot1:
			pickApp(R.id.HotAreaSlot1, "HotArea_4_2_2");
			break;
		case R.id.HotAreaSlot2:
			pickApp(R.id.HotAreaSlot2, "HotArea_4_2_3");
			break;
		case R.id.HotAreaSlot3:
			pickApp(R.id.HotAreaSlot3, "HotArea_4_2_4");
			break;
		case R.id.HotAreaSlot4:
			pickApp(R.id.HotAreaSlot4, "HotArea_4_2_5");
			break;
		case R.id.HotAreaSlot5:
			pickApp(R.id.HotAreaSlot5, "HotArea_4_1_1");
			break;
		case R.id.HotAreaSlot6:
			pickApp(R.id.HotAreaSlot6, "HotArea_4_1_2");
			break;
		case R.id.HotAreaSlot7:
			pickApp(R.id.HotAreaSlot7, "HotArea_4_1_3");
			break;
		}

	}

    /**
     * Used only for the close button; the slot labels use this activity's own onClick.
     */
    private View.OnClickListener appClickListener = new HotAreaClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_hot_area_box);
		ModuleController.getInstance(getBaseContext()).updateBackground(findViewById(R.id.absoluteLayout1), getWindowManager().getDefaultDisplay());
		findViewById(R.id.CloseButton).setOnClickListener(appClickListener);
		// Must load before the bindAppSlot calls below, which index into it by defaultIndex.
		appNames = getResources().getStringArray(R.array.shor_cut);
		bindAppSlot(R.id.HotAreaSlot0, "HotArea_4_2_1", 0);
		bindAppSlot(R.id.HotAreaSlot1, "HotArea_4_2_2", 3);
		bindAppSlot(R.id.HotAreaSlot2, "HotArea_4_2_3", 2);
		bindAppSlot(R.id.HotAreaSlot3, "HotArea_4_2_4", 5);
		bindAppSlot(R.id.HotAreaSlot4, "HotArea_4_2_5", 4);
		bindAppSlot(R.id.HotAreaSlot5, "HotArea_4_1_1", 2);
		bindAppSlot(R.id.HotAreaSlot6, "HotArea_4_1_2", 5);
		bindAppSlot(R.id.HotAreaSlot7, "HotArea_4_1_3", 4);
		showMessage("SettingHotArea");
	}

}
