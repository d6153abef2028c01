/*
 * Skin manager screen with two tabs over one GridView. The online tab is filled page by page by
 * SkinListLoadThread; the local tab is built from the built-in default skin plus
 * SkinManager.loadAllSkins. localSkins is guarded by synchronizing on it in refreshSkins and
 * updateSkinList. Online items are marked installed by matching skin ids against it. Updates reach
 * the UI through SkinMgrHandler and a receiver for download, delete and media-mount broadcasts,
 * registered in initViews and unregistered in onDestroy. Tapping an item puts it in SkinManager's
 * current-skin slot before opening UIWidgetSkinIntroAty. The chosen tab is saved in onStop and
 * restored in initData.
 */
package com.ralrazo.UI.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.R;
import com.ralrazo.Control.WeatherListAdapter;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.Widget.skin.SkinList;
import com.ralrazo.skincache.SkinManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;

import java.util.ArrayList;
import java.util.Iterator;

public class UIWidgetSkinMgrAty extends UIBaseAty implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private final int tabOnline = 0;
	private final int tabLocal = 1;
	private GridView skinGrid;
	
	private View previewContainer;
	private TextView emptyText;
	private Button refreshButton = null;
	/**
	 * Indexed by tabOnline and tabLocal; each view's tag holds its own index, which onClick reads
	 * back.
	 */
	private View[] tabViews = new View[2];

	private SkinList localSkins;
	private ConfigHelper config;

	SkinList onlineSkins;
	LinearLayout footerLayout;
	// online page index
	int pageIndex = 0;
	/**
	 * Set while a page request is in flight; loadSkinPage returns at once while it is true.
	 */
	boolean loading = false;
	/**
	 * onScroll asks for the next page only while this is false, and resetOnlineList sets it to
	 * false.
	 */
	boolean hasMore = true;
	int scrollState;
	String logTag = "UIWidgetSkinMgrAty";
	int currentTab = tabOnline;
	Thread loaderThread = null;
	ProgressBar loadingBar;
	// messages
	private final int msgClearTab = 8;
	private final int msgLoadDone = 1;
	private final int msgUpdate = 3;
	private final int msgError = 4;
	WeatherListAdapter onlineAdapter;
	Handler uiHandler = new SkinMgrHandler(this);
	SkinRefreshThread refreshTask = null;
	TextView statusText;

	/**
	 * 标记安装状态
	 * 若该皮肤已下载，则从本地安装列表取得其信息
	 * @param item	在线列表项
	 * @param local	本地列表
	 */
	final void markInstalled(ItemInfo item, SkinList local) {
		boolean found = false;
		for (ItemInfo localItem : local) {
			// Items match on id whatever their current c() state.
			if (item.getSkinId() == localItem.getSkinId()) {
				// 该皮肤在本地已安装
				SkinManager.initSkinPaths(item);
				item.setHasUpdate(localItem.hasUpdate());
				item.setInstalled(true);
				found = true;
				break;
			}
		}
		// Explicit false resets an item that an earlier pass marked installed when no local id
		// matches now.
		if (found == false) {
			item.setInstalled(false);
		}
	}
	
	/**
	 * Built-in entry with id -1: offline, already installed, with files under skin1/ and
	 * preview.jpg. A negative id is what the intro screen treats as a Lumen theme.
	 */
	private void addDefaultSkin(SkinList lst) {
		ItemInfo info = new ItemInfo();
		info.setOnline(false);
		info.setSkinId(-1);
		info.setSkinPath("skin1/");
		info.setPreviewName("preview.jpg");
		info.setName("Lumen");
		info.setDescription("无忧天气官方风格");
		info.setRating(5.0F);
		info.setInstalled(true);
		
		lst.add(info);
	}

	/**
	 * The parameter shadows the pageIndex field, which this method leaves unchanged; a negative
	 * page is clamped to 0.
	 */
	private void loadSkinPage(int pageIndex) {
		if (loading) {
			return;
		}

		// loading is cleared again when offline, since no thread is started then to clear it.
		loading = true;
		if (pageIndex < 0) {
			pageIndex = 0;
		}
		footerLayout.setVisibility(View.VISIBLE);
		String netType = HttpToolKit
				.getActiveNetWorkName(this.getApplicationContext());
		// A null network name counts as offline: the footer shows the offline text without the
		// spinner.
		if (netType == null) {
			statusText.setText("当前处于离线状态");
			statusText.setCompoundDrawables(null, null, null, null);
			loadingBar.setVisibility(View.INVISIBLE);
			loading = false;
		}
		else {
			loadingBar.setVisibility(View.VISIBLE);
			statusText.setText(getString(R.string.downloading));
			statusText.setCompoundDrawables(null, null, null, null);
			new SkinListLoadThread(this, pageIndex).start();
		}
	}

	private void initData() {
		skinManager = SkinManager.getInstance(getApplicationContext());
		config = ConfigHelper.getInstance(this.getApplicationContext());
		onlineSkins = new SkinList();
		localSkins = new SkinList();

		onlineAdapter = new WeatherListAdapter(this);
		// localAdapter gets its items later, from updateSkinList.
		localAdapter = new WeatherListAdapter(this);
		onlineAdapter.setItems(this.onlineSkins);
		onlineAdapter.setDownloadMode(false);
		localAdapter.setDownloadMode(true);
		
		boolean newSkin = config.loadBooleanKey("widget_skin_new", false);
		findViewById(R.id.new_notify).setVisibility(newSkin ? View.VISIBLE : View.GONE);
		if (newSkin) {
			// 已经通知过一次，下次开启不再显示
			config.saveBooleanKey("widget_skin_new", false);
			config.commit();
		}
		
		// Stored tab defaults to local; any value other than tabOnline maps to tabLocal, e.g. a
		// stored 5 becomes 1.
		this.currentTab = config.loadIntKey("WidgetSkinTab", tabLocal);
		currentTab = (currentTab == tabOnline) ? tabOnline : tabLocal;
		// Needs initViews to have run, since both tab methods use skinGrid, emptyText and
		// footerLayout.
		switchTab(currentTab);
	}

	private void loadNextPage() {
		loadSkinPage(this.pageIndex + 1);
	}


	void initViews() {
		adjustViewLayout(R.id.toplayout);

		footerLayout = (LinearLayout) findViewById(R.id.skin_mgr_footer);
		refreshButton = (Button) findViewById(R.id.toplayout_refresh);
		skinGrid = (GridView) findViewById(R.id.skin_mgr_grid);
		statusText = (TextView) findViewById(R.id.skin_mgr_footer_text);
		loadingBar = (ProgressBar) findViewById(R.id.skin_mgr_footer_loading);
		emptyText = (TextView) findViewById(R.id.skin_mgr_empty_text);
		previewContainer = findViewById(R.id.aty_wrapper);
		
		tabViews[tabOnline] = findViewById(R.id.skin_mgr_tab_online);
		tabViews[tabLocal] = findViewById(R.id.skin_mgr_tab_local);
		tabViews[tabOnline].setTag(tabOnline);
		tabViews[tabLocal].setTag(tabLocal);
		
		tabViews[tabOnline].setOnClickListener(this);
		tabViews[tabLocal].setOnClickListener(this);
		skinGrid.setOnItemClickListener(this);
		skinGrid.setOnScrollListener(this);

		refreshButton.setOnClickListener(this);
		findViewById(R.id.toplayout_backbtn).setOnClickListener(this);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralrazo.skin.downloaded");
		filter.addAction("com.ralrazo.skin.delete");
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Once a data scheme is added, the filter matches only intents carrying a file: data URI,
		// for all three actions.
		filter.addDataScheme("file");
		// 监听皮肤下载、删除及SD卡挂载
		this.registerReceiver(skinReceiver, filter);
	}

	void switchTab(int newTab) {
		if (newTab == tabOnline) {
			showOnlineTab();
		}
		else {
			showLocalTab();
		}
	}
	
	/**
	 * showLoading is passed on as needClear, so true rebuilds the local list before each item in
	 * skins is matched against it under the same lock.
	 */
	final void refreshSkins(Boolean showLoading, SkinList skins) {
		updateSkinList(showLoading, false, -1);
		// 同步本地安装状态
		synchronized (localSkins) {
			Iterator iterator = skins.iterator();
			while (iterator.hasNext()) {
				ItemInfo i = (ItemInfo) iterator.next();
				markInstalled(i, localSkins);
			}
		}
	}
	
	/**
	 * 刷新本地皮肤列表
	 * @param needClear	需要清空原来的内容
	 * @param delayUpdate	是否通知界面刷新
	 * @param delayMillis	随刷新消息传递的参数
	 */
	void updateSkinList(Boolean needClear, boolean delayUpdate, int delayMillis) {
		boolean needUpdate = false;
		// 刷新皮肤列表，清空时需要重新检查皮肤列表
		synchronized (localSkins) {
			if (needClear) {
				localSkins.clear();
			}
			
			// 列表不为空的，认为已经从文件中恢复了
			if (localSkins.size() == 0) {
				// 新增默认皮肤
				addDefaultSkin(localSkins);
				// 与外部的接口使用ArrayList
				SkinManager.loadAllSkins((ArrayList<ItemInfo>)localSkins);
				// The adapter receives a separate SkinList constructed from localSkins.
				localAdapter.setItems(new SkinList(localSkins));
				needUpdate = true;
			}
		}
		
		// 通知刷新UI
		if (delayUpdate) {
			// delayMillis travels as arg1 of msgUpdate; with delayUpdate false no message is sent,
			// even when the list was rebuilt.
			uiHandler.sendMessage(uiHandler.obtainMessage(msgUpdate, delayMillis, 0));
		}
		
		// The update check runs only after a rebuild; a second msgUpdate follows if
		// checkSkinUpdates reports changes and delayUpdate is set.
		if (needUpdate && localSkins.size() > 0) {
			// 检查本地皮肤列表是否需要更新
			if (skinManager.checkSkinUpdates(localSkins)) {
				// 通知本地列表数据有更新
				if (delayUpdate) {
					uiHandler.sendMessage(uiHandler.obtainMessage(msgUpdate, delayMillis, 0));
				}
			}
		}
	}

	/**
	 * Field initializers run at construction, so the receiver exists before initViews registers
	 * it.
	 */
	private BroadcastReceiver skinReceiver = new SkinReceiver(this);
	private SkinManager skinManager;
	WeatherListAdapter localAdapter;

	void showOnlineTab() {
		currentTab = tabOnline;
		skinGrid.setAdapter(this.onlineAdapter);
		String netType = HttpToolKit
				.getActiveNetWorkName(this.getApplicationContext());
		// Offline only shows the empty text; online either refreshes existing items in the
		// background or clears and reloads from page 0.
		if (netType == null) {
			// 离线状态，显示空提示
			emptyText.setVisibility(View.VISIBLE);
		} else {
			if (this.onlineSkins.size() > 0) {
				// 后台刷新列表
				new SkinRefreshThread(this).start();
			}
			else {
				// 重新加载在线列表
				this.resetOnlineList();
			}
		}
		
		if (this.hasMore == false) {
			footerLayout.setVisibility(View.VISIBLE);
		}
	}

	void showLocalTab() {
		currentTab = tabLocal;
		skinGrid.setAdapter(this.localAdapter);
		
		// 后台刷新列表
		// 为了避免创建过多的线程 
		if (loaderThread == null) {
			loaderThread = new SkinRefreshThread(this);
			loaderThread.start();
		}
		
		emptyText.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
	}
	
	void resetOnlineList() {
		this.onlineSkins.clear();
		this.pageIndex = 0;
		// With hasMore false, onScroll can request further pages once the grid reaches its end.
		this.hasMore = false;
		this.emptyText.setVisibility(View.GONE);

		this.loadSkinPage(pageIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toplayout_refresh:
			if (this.currentTab == tabOnline) {
				if (this.loading) {
					Toast.makeText(this, "正在读取数据，请稍后再刷新", Toast.LENGTH_SHORT).show();
					return;
				}
				footerLayout.setVisibility(View.VISIBLE);
				this.resetOnlineList();
			}
			else {
				refreshTask = new SkinRefreshThread(this);
				refreshTask.cancel();
				refreshTask.start();
			}
			break;
		case R.id.skin_mgr_tab_online:
		case R.id.skin_mgr_tab_local:
			// The index comes from the tag set in initViews and is handed to
			// SkinMgrAnimationListener with the slide.
			int tabIndex = (Integer) v.getTag();
			AppUiHelper.slideToTab(previewContainer, tabViews, tabIndex, new SkinMgrAnimationListener(this, tabIndex));
			break;
		case R.id.toplayout_backbtn:
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_skin_mgr);

		// initViews must come first: initData switches tabs, which uses the views and adapters
		// looked up there.
		initViews();
		initData();
		showMessage("WidgetSkinMgr");
	}

	
	@Override
	protected void onDestroy() {
		unregisterReceiver(skinReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch(parent.getId()) {
		case R.id.skin_mgr_grid:
			Object t = view.getTag();
			
			// Only views tagged with an ItemInfo open details; the item travels through
			// SkinManager's slot, not the intent extras.
			if (t != null && t instanceof ItemInfo) {
				Intent intent = new Intent(this, UIWidgetSkinIntroAty.class);
				ItemInfo info = (ItemInfo) t;
				skinManager.setCurrentSkin(info);
				startActivity(intent);

			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (currentTab == tabOnline) {
			// Triggers at the bottom of the grid, e.g. first 12 + 6 visible = 18 total, provided
			// nothing is loading and hasMore is false.
			if (totalItemCount > 0
					&& (firstVisibleItem + visibleItemCount == totalItemCount)
					&& !this.hasMore && !this.loading) {
				loadNextPage();
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Normalized the same way initData reads it back.
		int toSave = (currentTab == tabOnline) ? tabOnline: tabLocal;	
		
		config.saveIntKey("WidgetSkinTab", toSave);
		config.commit();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			try {
				// 更新动画滑块的宽度
				ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
				// The slider becomes two thirds of the first tab's measured width, e.g. a 180 px
				// tab gives 120 px; the width is measured after layout, so it is set here on
				// gaining focus.
				params.width = tabViews[0].getMeasuredWidth() * 2 / 3;
				previewContainer.setLayoutParams(params);
			} catch (Exception e) {
			}
			
			AppUiHelper.slideToTab(previewContainer, tabViews, currentTab, null);
		}
	}
}
