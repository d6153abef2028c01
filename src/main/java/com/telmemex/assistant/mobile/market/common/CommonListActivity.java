/*
 * Shows one list of apps. It reads a title, a data url and a no-data value from the launching
 * intent, then builds a SoftListAdapter on the layout's list view and starts loading.
 */
package com.telmemex.assistant.mobile.market.common;

import android.os.Bundle;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;

/**
 * 通用软件列表页
 */
public class CommonListActivity extends NdAnalyticsActivity {
	String url;
	String noDataValue = null;
	
	void initList() {
		ListView listView = (ListView) findViewById(R.id.market_scroll_tab_1);
		SoftListAdapter adapter = new SoftListAdapter(this, listView, url);
		adapter.setNoDataValue(noDataValue);
		adapter.loadData();
	}
	
	/**
	 * Intent extra key for the text passed to setNoDataValue.
	 */
	public static String noDataKey = "NO_DATA";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initList, whose findViewById needs this layout.
		setContentView(R.layout.market_title_listview2);
		String title = getIntent().getStringExtra("TITLE");
		ActivityTitleHelper.setTitle(this, title);
		// May be null when the extra is absent; it is passed as-is to the adapter.
		url = getIntent().getStringExtra("URL");
		noDataValue = getIntent().getStringExtra(noDataKey);
		initList();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
}
