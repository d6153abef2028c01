/*
 * Hosts two tabs in one container, a theme skin browser and a download task manager, both supplied
 * by the theme library, and reopens on the tab last shown. onCreate wires the tab buttons first,
 * then initialises the theme API and switches to the stored tab. Each tab view is built and added
 * to the container the first time it is shown; after that it is only toggled between visible and
 * gone. Tab clicks animate the tab strip, onStop stores the open tab, and onDestroy destroys
 * whichever views were created.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;
import com.nd.hilauncherdev.lib.theme.NdLauncherExAppSkinSetting;
import com.nd.hilauncherdev.lib.theme.NdLauncherExThemeApi;
import com.nd.hilauncherdev.lib.theme.NdLauncherExThemeApi.NdLauncherExDownActionCallback;
import com.nd.hilauncherdev.lib.theme.view.DownTaskManageView;
import com.nd.hilauncherdev.lib.theme.view.HiLauncherExThemeShinView;

/**
 * 
 * 皮肤管理
 */
public class UIPandaWidgetSkinMgrAty extends UIBaseAty implements View.OnClickListener, NdLauncherExDownActionCallback {
	String						logTag		= "UIWidgetSkinMgrAty";
	/** 皮肤界面设置 */
	private ConfigHelper		configHelper;
	/** 容器 */
	private ViewGroup			viewContainer;
	/** 皮肤管理界面 */
	private HiLauncherExThemeShinView	skinView;

	/** 正在下载管理界面 */
	private DownTaskManageView	downloadView;

	/** 标题容器 */
	private View				tabContainer;

	/** 标签view索引值 **/
	private final int			skinTabIndex		= 0;
	/**
	 * The tab indexes double as positions in tabViews and as the tags read back in onClick.
	 */
	private final int			downloadTabIndex	= 1;

	/** 标签view按钮列 整数参数为索引值 */
	private View[]				tabViews			= new View[2];

	/** 当前的标签view索引值(默认显示皮肤管理界面) */
	private int					currentTab			= skinTabIndex;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.v6_home_skin_manager);
		// 初始化页面
		initViews();

		// Must follow initViews, because it reads configHelper and switchTab adds views to
		// viewContainer.
		initThemeApi();
		showMessage("PandaWidgetSkinMgr");
	}

	/**
	 * 初始化api
	 */
	private void initThemeApi() {
		// 1.创建配置变量
		NdLauncherExAppSkinSetting skinSetting = new NdLauncherExAppSkinSetting();
		// 2.配置sdk要使用的价值
		// 2.1设置应用iD和应用标识
		skinSetting.setAppId("YOUR_APP_ID");
		skinSetting.setAppKey("YOUR_APP_KEY");
		// This activity receives the download callback, and its firstDown does nothing.
		skinSetting.setThemeExDownAction(this);// 设置当皮肤下载完成回调函数
		// 初始化皮肤api
		NdLauncherExThemeApi.init(this, skinSetting);// 初始化api

		// A stored value of 0 opens the skin tab; any other value opens the download tab.
		int tab = configHelper.loadIntKey("91skin_tab", 0);

		switchTab(tab == 0 ? skinTabIndex : downloadTabIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放皮肤
		releaseViews();
	}

	private void releaseViews() {
		try {
			if (skinView != null) {
				// Only views that were actually created are destroyed; any exception is ignored.
				skinView.destroyView();
			}
			if (downloadView != null) {
				downloadView.destroyView();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化界面
	 */
	void initViews() {
		// 调整控件大小
		adjustViewLayout(R.id.adjust_layout);

		// 取得配置文件
		configHelper = ConfigHelper.getInstance(this);

		// 预先取得主容器
		viewContainer = (ViewGroup) findViewById(R.id.viewContainer);

		// 绑定返回按钮事件
		findViewById(R.id.btnBack).setOnClickListener(this);

		// 绑定标题事件
		tabContainer = findViewById(R.id.tabContainer);
		// 标签初始化
		tabViews[skinTabIndex] = findViewById(R.id.tabSkinView);
		tabViews[downloadTabIndex] = findViewById(R.id.tabDownloadView);
		// The index stored as a tag is what onClick casts back to an Integer.
		tabViews[skinTabIndex].setTag(skinTabIndex);
		tabViews[downloadTabIndex].setTag(downloadTabIndex);
		tabViews[skinTabIndex].setOnClickListener(this);
		tabViews[downloadTabIndex].setOnClickListener(this);
	}

	/**
	 * 切换标签
	 * 
	 * @param tabIndex
	 *            标签索引值
	 */
	void switchTab(int tabIndex) {
		if (tabIndex == skinTabIndex) {
			showSkinTab();
		} else {
			showDownloadTab();
		}
	}

	/**
	 * 显示皮肤管理
	 */
	void showSkinTab() {
		currentTab = skinTabIndex;
		// The other tab is hidden only if it has been created already.
		if (downloadView != null) {
			downloadView.setVisibility(View.GONE);
		}

		// Built once, initialised and added to the container on first show; later calls only make
		// it visible.
		if (skinView == null) {
			skinView = new HiLauncherExThemeShinView(this);
			// 初始化皮肤界面配置
			skinView.initView();
			viewContainer.addView(skinView);
		}
		skinView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示正在下载管理
	 */
	void showDownloadTab() {
		currentTab = downloadTabIndex;

		if (skinView != null) {
			skinView.setVisibility(View.GONE);
		}

		if (downloadView == null) {
			downloadView = new DownTaskManageView(this);
			// 初始化下载界面
			downloadView.initView();
			viewContainer.addView(downloadView);
		}

		downloadView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.tabDownloadView:
			case R.id.tabSkinView:
				// The tag holds the tab index, which is handed to the slide animation and to its
				// listener.
				final int tabIndex = (Integer) view.getTag();

				AppUiHelper.slideToTab(tabContainer, tabViews, tabIndex, new PandaSkinAnimationListener(this, tabIndex));

				break;
		}
	}

	/**
	 * 响应返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with repeat count 0 finishes, yet the event still reaches the base handler.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Stores 0 for the skin tab and 1 for the download tab, matching how initThemeApi reads
		// the key.
		int currentTabIndex = currentTab == skinTabIndex ? 0 : 1;

		// 更新配置，记录打开的标签
		configHelper.saveIntKey("91skin_tab", currentTabIndex);
		configHelper.commit();
	}

	@Override
	public void firstDown(final Context context, final int index, final String themePkg) {
		return;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			try {
				// 设置标签容器宽度
				ViewGroup.LayoutParams lp = tabContainer.getLayoutParams();
				// Measured widths are only known after layout, hence on focus; a 300 pixel tab
				// makes the container 200 wide.
				lp.width = tabViews[skinTabIndex].getMeasuredWidth() * 2 / 3;
				tabContainer.setLayoutParams(lp);
			} catch (final Exception e) {
			}

			// 移动滚动标题
			AppUiHelper.slideToTab(tabContainer, tabViews, currentTab, null);
		}

	}

}
