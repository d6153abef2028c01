/*
 * Lists the stored alarms and the name of the selected voice pack, with links to the voice manager
 * and to a blank alarm editor. onCreate fetches the controller before initViews, which needs it
 * for the background. initViews sets configHelper, which refreshData needs. refreshData runs again
 * in onResume, so alarms added or edited in other screens appear on return.
 */
package com.ralrazo.UI.Alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.Control.AlarmListActivity;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UIAlarmListAty extends UIBaseAty implements OnClickListener{
	private ConfigHelper configHelper;
	
	//declare components
	private LinearLayout voiceMgrLayout;
	private ListView alarmListView;
	
	TextView voiceNameView;
	public ModuleController appController = null;
	List alarmInfos = new ArrayList();
	AlarmListActivity alarmAdapter;

	void initViews() {
		appController.updateBackground(findViewById(R.id.root), this.getWindowManager().getDefaultDisplay());
		
		configHelper = ConfigHelper.getInstance(this);
		
		voiceNameView = (TextView) findViewById(R.id.alarm_addalarm_btn);
		// Only this second lookup is kept, so the voice name is shown in alarm_setting_tv.
		voiceNameView = (TextView) findViewById(R.id.alarm_setting_tv);
		// add event handler
		findViewById(R.id.top_titlebar_btn1).setOnClickListener(this);
		
		findViewById(R.id.alarm_addalarm_btn).setOnClickListener(this);

		voiceMgrLayout = (LinearLayout) findViewById(R.id.alarm_voicemgr_layout);
		voiceMgrLayout.setOnClickListener(this);
		
		alarmListView = (ListView) findViewById(R.id.alarm_listview);

	} 

	void refreshData() {
		// voiceId 0 means no voice is chosen and the name is cleared. Otherwise the name is read
		// from voiceDir + id + "/" + id + ".json", e.g. id 12 → voiceDir + "12/12.json". An empty
		// read leaves the previous text.
		int voiceId = configHelper.loadIntKey("voiceId", 0);
		if (voiceId != 0) {
			String json = JsonUtils.readJson(VoiceManager.voiceDir + voiceId 
					+ File.separator + voiceId + ".json");
			if (json.length() > 0) {
				VoiceInfo voice = new VoiceInfo();
				voice.parseJson(json);
				voiceNameView.setText(voice.getName());
			}
		} else {
			voiceNameView.setText("");
		}
		
		// Clearing first keeps repeated resumes from appending duplicates; a new adapter is built
		// on each refresh.
		alarmInfos.clear();
		appController.getUserModule().GetAllAlarmInfo(alarmInfos);
		alarmAdapter = new AlarmListActivity(this);
		alarmAdapter.setItems(alarmInfos);
		
		alarmListView.setAdapter(alarmAdapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.alarm);
		appController = ModuleController.getInstance(getBaseContext());
		
		initViews();

		refreshData();
		
		showMessage("SettingAlarm");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_titlebar_btn1:
			// The back button in the title bar reports RESULT_OK to the caller.
			setResult(Activity.RESULT_OK, null);
			finish();
			break;
		case R.id.alarm_voicemgr_layout:
			Intent intent = new Intent(this, UIVoiceMgrListAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.alarm_addalarm_btn:
			Intent addIntent = new Intent(UIAlarmListAty.this,UIAlarmSetAty.class);
			Bundle bundle = new Bundle();
			// isnew true opens UIAlarmSetAty to create an alarm rather than edit one.
			bundle.putBoolean("isnew", true);
			addIntent.putExtras(bundle);
			addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(addIntent); 
			break;
		}
	}
}
