package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.model.SceneSummary;

public class SceneLikeListAty extends BaseSceneActivity implements View.OnClickListener, 
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	ListView listView;
	View footerView;
	SceneLikeAdapter adapter;
	View emptyView;
	boolean hasMore=true, isLoading=false;
	
	String sceneId, photoId;
	
	private void initData() {
		sceneId=getIntent().getStringExtra("scene_id");
		photoId=getIntent().getStringExtra("photo_id");
		
		listView.addFooterView(footerView);
		adapter=new SceneLikeAdapter(this);
		listView.setAdapter(adapter);
		new LikeListLoadTask(this).execute();
	}

	private void initView() {
		listView=(ListView)findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		footerView=ShortcutHelper.createLoadingView(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarAnalytics.onEvent(this, 180010);
		setContentView(R.layout.ext_scene_likelist);
		initView();
		initData();
	}
	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		sceneId=savedInstanceState.getString("scene_id");
		photoId=savedInstanceState.getString("photo_id");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("scene_id", sceneId);
		outState.putString("photo_id", photoId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view==footerView) {
			return;
		}
		SceneSummary like=adapter.getLike(position);
		UserSceneActivity.openUserScene(this, like.updateTime, like.title, like.description);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// load the next page once the list has been scrolled to its last item
			int last=view.getLastVisiblePosition();
			if (last-view.getFirstVisiblePosition()+1<view.getCount()) {
				if (view.getLastVisiblePosition()==view.getCount()-1) {
					if (hasMore && !isLoading) {
						new LikeListMoreTask(this).execute();
					}
				}
			}
			break;
		}
	}

}
