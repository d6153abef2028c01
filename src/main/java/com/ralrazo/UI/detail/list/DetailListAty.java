/*
 * Shows every stored tip message as a scrolling list sorted by publish time. onCreate loads and
 * sorts the tips, then hands them to an adapter that is told the screen width. The back button
 * ends the screen with RESULT_OK and no result data.
 */
package com.ralrazo.UI.detail.list;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ralrazo.UI.R;
import com.ralrazo.UI.weather.TipMessageStore;
import com.ralrazo.UIBase.UIBaseAty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailListAty extends UIBaseAty implements View.OnClickListener {

	private MyListView listView;
	List tipMessages = new ArrayList();
	TipMessageAdapter adapter;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_list);
		// Must run before initViews, which gives the adapter created here to the list view.
		loadTipMessages();
		initViews();
		initExtras();
		initLater();
	}
	

	
	private void loadTipMessages(){
		tipMessages.clear();
		tipMessages = TipMessageStore.getInstance(this).loadAllTips();
		// Sorts in place by publishAt, oldest first, and the adapter then holds this same list.
		Collections.sort(tipMessages, new TipMessageTimeComparator(this));
		adapter = new TipMessageAdapter(this);
		adapter.setMessages(tipMessages);
	}

	private void initViews() {
		final View backBtn = findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		WindowManager wm = this.getWindowManager();
		// Screen width in pixels; the adapter sizes each row's panel from it.
		int width = wm.getDefaultDisplay().getWidth(); 
		adapter.setWidth(width);
		
	}

	private void initExtras() {

	}

	private void initLater() {
	}



	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_OK, null);
			finish();
			break;
		default:
			break;
		}
	} 
}
