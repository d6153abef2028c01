package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.fragment.SceneCommentView;
import com.ralrazo.scenelib.model.Stats;
import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.entity.UserInfo;

public class SceneMsgActivity extends BaseSceneActivity implements OnPageChangeListener, 
	View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	
	Button tabAll;
	private Button tabFavor, tabSys;
	Stats commentCount, favorCount, sysCount;
	ViewPager viewPager;
	SceneMsgPagerAdapter pagerAdapter;
	SceneCommentView commentView;
	View emptyView;
	private int indicatorOffset;
	UserInfo userInfo;
	private ImageView indicator, loadingIcon;
	private TextView titleView;
	View favorBadge, sysBadge;
	private View commentBadge;
	private int currentTab=0;
	
	private void initUser(){
		userInfo=LoginManager.getInstance(activityContext).getCurrentUser();
		if (userInfo == null) {
			finish();			
		} else {
			titleView.setText("\u6d88\u606f");
			new MsgCountLoadTask(this).execute();
		}
	}
	
	private void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		viewPager=(ViewPager)findViewById(R.id.pager);
		viewPager.setOffscreenPageLimit(2);
		tabAll=(Button)findViewById(R.id.btn_all);
		tabAll.setSelected(true);
		titleView=(TextView) findViewById(R.id.title);
		tabFavor=(Button)findViewById(R.id.btn_favor);
		tabSys=(Button)findViewById(R.id.btn_sys);
		indicator=(ImageView)findViewById(R.id.indicator);
		favorBadge =findViewById(R.id.favor_badge);
		sysBadge = findViewById(R.id.sys_badge);
		commentBadge=findViewById(R.id.all_badge);
		loadingIcon=(ImageView)findViewById(R.id.loading);
		emptyView=findViewById(R.id.empty);
		loadingIcon.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		indicator.getViewTreeObserver().addOnGlobalLayoutListener(this);
		viewPager.setOnPageChangeListener(this);
		tabFavor.setOnClickListener(this);
		tabAll.setOnClickListener(this);
		tabSys.setOnClickListener(this);
	}

	private void updateIndicatorOffset() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		indicatorOffset=indicator.getWidth();
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicator.setImageMatrix(matrix);
	}
	
	public void refresh() {
		userInfo = LoginManager.getInstance(activityContext).getCurrentUser();
		new MsgCountLoadTask(this).execute();
		for (int i=0; i<3; i++) {
			pagerAdapter.getFragment(i).reloadData();			
		}
	}
	
	public void setBadgeCount(MsgType type, int count) {
		TextView textView=null;
		switch (type) {
		case comment:
			textView=(TextView)findViewById(R.id.all_badge);
			break;
		case favor:
			textView=(TextView)findViewById(R.id.favor_badge);
			break;
		case sys:
			textView=(TextView)findViewById(R.id.sys_badge);
			break;
		}
		if (count>0) {
			textView.setText(count<=99?String.valueOf(count):"99+");
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
	
	protected void showLoading( boolean show )
	{
		if (show) {
			loadingIcon.setVisibility(View.VISIBLE);
			AnimationDrawable ad=(AnimationDrawable)loadingIcon.getDrawable();
			ad.start();
		} else {
			loadingIcon.setVisibility(View.GONE);
			AnimationDrawable ad=(AnimationDrawable)loadingIcon.getDrawable();
			ad.stop();
		}
	}
	
	public boolean isCurrentType(MsgType type) {
		return pagerAdapter.getFragment(viewPager.getCurrentItem()).getMessageType()==type;
	}
	
	public void markRead(MsgType msgType) {
		try {
			int index=0;
			String keyBefTime=null, keyId=null, currentID=null, currentBefTime=null;
			switch (msgType) {
			case comment:
				index=commentCount.index;
				keyBefTime=String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", userInfo.getUapUid(), MsgType.comment.name());
				keyId=String.format("KEY_MSG_COUNT_ID_%d_%s",  userInfo.getUapUid(), MsgType.comment.name());
				currentID=Long.toString(commentCount.endTime);
				currentBefTime=Long.toString(commentCount.startTime);
				break;
			case favor:
				index=favorCount.index;
				keyBefTime=String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", userInfo.getUapUid(), MsgType.favor.name());
				keyId=String.format("KEY_MSG_COUNT_ID_%d_%s",  userInfo.getUapUid(), MsgType.favor.name());
				currentID=Long.toString(favorCount.endTime);
				currentBefTime=Long.toString(favorCount.startTime);
				break;
			case sys:
				index=sysCount.index;
				keyBefTime=String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s", userInfo.getUapUid(), MsgType.sys.name());
				keyId=String.format("KEY_MSG_COUNT_ID_%d_%s",  userInfo.getUapUid(), MsgType.sys.name());
				currentID=Long.toString(sysCount.endTime);
				currentBefTime=Long.toString(sysCount.startTime);
				break;
			}
			if (index>0) {
				int msgCount=SceneManager.getInstance().getMsgCount()-index;
				SceneManager.getInstance().setMsgCount(msgCount);
				ScenePrefs prefs=ScenePrefs.getInstance(activityContext);
				prefs.saveString(keyBefTime, currentBefTime);
				prefs.saveString(keyId, currentID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			hideSoftInput();
			finish();
			break;
		case R.id.btn_all:
			tabAll.setSelected(true);
			tabFavor.setSelected(false);
			tabSys.setSelected(false);
			viewPager.setCurrentItem(0);
			break;
		case R.id.btn_favor:
			tabAll.setSelected(false);
			tabFavor.setSelected(true);
			tabSys.setSelected(false);
			viewPager.setCurrentItem(1);
			if (favorBadge.getVisibility()==View.VISIBLE) {
				view.postDelayed(new HideProgressRunnable(this), 1000);
			}
			break;
		case R.id.btn_sys:
			tabAll.setSelected(false);
			tabFavor.setSelected(false);
			tabSys.setSelected(true);
			viewPager.setCurrentItem(2);
			if (sysBadge.getVisibility()==View.VISIBLE) {
				view.postDelayed(new HideEmptyViewRunnable(this), 1000);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ext_scene_msg);
		initViews();
		initUser();
	}

	@Override
	public void onGlobalLayout() {
		updateIndicatorOffset();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (event.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK) {
				if (commentView!=null && commentView.isPanelVisible()) {
					commentView.resetInputMode();
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int index, float offset, int dist) {}

	@Override
	public void onPageSelected(int index) {
		TranslateAnimation ta=new TranslateAnimation(indicatorOffset*currentTab, indicatorOffset*index, 0, 0);
		currentTab=index;
		ta.setFillAfter(true);
		ta.setDuration(300);
		indicator.startAnimation(ta);
		if (index==0) {
			tabAll.setSelected(true);
			tabFavor.setSelected(false);
			tabSys.setSelected(false);
		} else if (index==1) {
			tabAll.setSelected(false);
			tabFavor.setSelected(true);
			tabSys.setSelected(false);
			hideSoftInput();
			if (favorBadge.getVisibility()==View.VISIBLE) {
				favorBadge.postDelayed(new HideLoadingRunnable(this), 1000);
				if (pagerAdapter.getFragment(1).getItemCount()>0) {
					markRead(MsgType.favor);
				}
			}
		} else if (index==2) {
			tabAll.setSelected(false);
			tabFavor.setSelected(false);
			tabSys.setSelected(true);
			hideSoftInput();
			if (sysBadge.getVisibility()==View.VISIBLE) {
				sysBadge.postDelayed(new HideErrorViewRunnable(this), 1000);
				if (pagerAdapter.getFragment(2).getItemCount()>0)
					markRead(MsgType.sys);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		currentTab=savedInstanceState.getInt("tab_index");
		indicatorOffset=savedInstanceState.getInt("tab_offset");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab_index", currentTab);
		outState.putInt("tab_offset", indicatorOffset);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (loadingIcon.getVisibility()==View.VISIBLE) {
			showLoading(true);
		}
	}

}
