/*
 * Lists the colors offered for the weather notification, with the saved one marked. Tapping a row
 * saves the matching color value, commits it and restarts the time service.
 */
package com.ralrazo.UI.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.common.ConfigHelper;

import java.util.ArrayList;

public class UISettingNotificationColorAty extends UIBaseAty implements View.OnClickListener, AdapterView.OnItemClickListener{
	private ColorAdapter colorAdapter;
	private ConfigHelper configHelper = null;	
	private ListView colorListView;	
	
	/**
	 * Parallel static lists: the label at an index names the color value at the same index.
	 * UISettingNotifyBarWeather reads both lists too.
	 */
	public static ArrayList<Integer> colorValues = new ColorList();		
	public static ArrayList<String> colorLabels = new ColorNameList();		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_notification_color_box);
		configHelper = ConfigHelper.getInstance(this);
		
		this.controller.updateBackground(findViewById(R.id.absoluteLayout1), getWindowManager().getDefaultDisplay());

		initViews();	
		initAdapter();
		showMessage("SettingNotificationColor");
	}
	
	private void initViews(){		
		colorListView = (ListView) findViewById(R.id.ColorListView);
		colorListView.setOnItemClickListener(this);		
		findViewById(R.id.CloseButton).setOnClickListener(this);	
	}
	
	private void initAdapter(){
		colorAdapter = new ColorAdapter(this,this);
		// 9999 is the fallback used when no color has been saved yet.
		int curColor = configHelper.loadIntKey("notify_weather_color", 9999);
		colorAdapter.setSelectedColor(curColor);
		colorListView.setAdapter(colorAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){		
		case R.id.CloseButton:
			finish();
			break;
			
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		colorAdapter.selectColor(position);		
		// The row position indexes colorValues directly, so the adapter's rows must follow the
		// same order.
		int color = colorValues.get(position); 
		configHelper.saveIntKey("notify_weather_color", color);
        configHelper.commit();
        WidgetHelper.restartTimeService(this);
	}
}
