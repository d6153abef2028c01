/*
 * Builds a pager of warning pages for one city. onCreate resolves the city code and name from the
 * intent, a background thread fetches and parses the warnings, and the UI thread hands the list to
 * the adapter. Without a code nothing is fetched, so the adapter is never given a list.
 */
package com.ralrazo.UI;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.CommData.WarningInfo;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.communication.http.UrlParse;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 预警详情: the city's current weather warnings, one page each. Opened from a city's weather page
 * (extras "cityCode", "cityName") or from a server link (extra "URL" whose "city" names the code).
 */
public class UIWarningDetailAty extends UIBaseAty implements View.OnClickListener {
	WarningPagerAdapter adapter;
	private ViewPager pager;
	private TextView titleView;
	String cityCode;
	String cityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warning_detail);
		titleView = (TextView) findViewById(R.id.warning_detail_title);
		pager = (ViewPager) findViewById(R.id.warning_detail_pager);
		findViewById(R.id.warning_detail_back).setOnClickListener(this);
		adapter = new WarningPagerAdapter(this);
		pager.setAdapter(adapter);

		cityCode = getIntent().getStringExtra("cityCode");
		cityName = getIntent().getStringExtra("cityName");
		String url = getIntent().getStringExtra("URL");
		// The URL is read only when no cityCode extra came, and a cityName extra still wins over
		// the one in the URL.
		if (TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(url)) {
			UrlParse parse = new UrlParse(url);
			cityCode = parse.getValue("city");
			if (TextUtils.isEmpty(cityName))
				cityName = parse.getValue("cityName");
		}
		// With no name the generic label is the title; otherwise the name is joined with a suffix
		// string.
		titleView.setText(TextUtils.isEmpty(cityName) ? getString(R.string.warning_detail_label)
				: cityName + getString(R.string.umcxcj_bgwk));
		if (!TextUtils.isEmpty(cityCode))
			new Thread(new Runnable() {
				public void run() {
					final ArrayList warnings = loadWarnings();
					runOnUiThread(new Runnable() {
						public void run() {
							showWarnings(warnings);
						}
					});
				}
			}).start();
	}

	/** Fetches the city's warnings from the weather server. */
	ArrayList loadWarnings() {
		ArrayList warnings = new ArrayList();
		StringBuffer json = new StringBuffer();
		// The reply is appended to json. An empty or malformed reply makes the JSONArray
		// constructor throw, and the list comes back empty.
		controller.getWeatherModule().GetWarningInfo(this, 0, cityCode, json, false);
		try {
			JSONArray array = new JSONArray(json.toString());
			for (int i = 0; i < array.length(); i++) {
				WarningInfo info = new WarningInfo();
				// Entries whose parse returns false are dropped, and each kept warning is tagged
				// with the screen's city name.
				if (info.parse(array.getJSONObject(i).toString())) {
					info.setCityName(cityName);
					warnings.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return warnings;
	}

	void showWarnings(ArrayList warnings) {
		// The fetch can finish after the user has left, so results are dropped once the activity
		// is finishing.
		if (isFinishing())
			return;
		adapter.setWarnings(warnings);
		adapter.notifyDataSetChanged();
		findViewById(R.id.warning_detail_empty).setVisibility(warnings.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onClick(View v) {
		finish();
	}
}
