/*
 * Lets the user choose what a tapped hot area launches, and stores that target as JSON under a
 * configuration key passed in the starting intent. One list holds fixed preset targets inside this
 * package. A second list starts with the saved target when it is not a preset, and can be filled
 * from the static appList of installed launcher activities. A target returned from a picker in
 * onActivityResult becomes pendingItem. Back or the back button saves it and returns its app name
 * with a text resource id, while onStop discards it.
 */
package com.ralrazo.UI.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.LaunchTarget;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.common.ConfigHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UIHotAreaAppListAty extends UIBaseAty implements android.view.View.OnClickListener {

	// 欢迎界面的类名
	private final String	welcomeClassName	= "com.ralrazo.UI.UIWelcome";

	/**
	 * 构建LaunchTarget的实例，用于构建热区LaunchTarget
	 * 
	 * @param packageName
	 *            应用包名
	 * @param className
	 *            应用classname,如果是面板则为空
	 * @param intentAction
	 *            intent的Action过滤条件
	 * @param appLabel
	 *            应用名称
	 * 
	 * @return LaunchTarget实例
	 */
	private LaunchTarget createItem(String packageName, String className, String intentAction, String appLabel, String defaultLabel) {
		// The intentAction argument goes into the action field and defaultLabel into the intent
		// URI field; every preset passes an empty URI.
		LaunchTarget item = new LaunchTarget();
		item.setPackageName(packageName);
		item.setClassName(className);
		item.setAction(intentAction);
		item.setAppName(appLabel);
		item.setIntentUri(defaultLabel);
		return item;
	}

	/**
	 * 获取已安装应用名称
	 * 
	 * @param packageName
	 *            应用程序包名
	 * 
	 * @return 应用程序标签
	 */
	private String getAppLabel(String packageName) {
		PackageManager pm = getPackageManager();

		String appLabel = "";
		try {
			// A package that is not installed makes the lookup throw; the exception is printed and
			// the initial empty label is returned.
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			// 得到应用姓名
			appLabel = pm.getApplicationLabel(appInfo).toString();
			if (appLabel == null) {
				appLabel = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appLabel;
	}

	/**
	 * 初始化List
	 */
	private void initLists() {
		// 加载Preset列表
		presetItems = new ArrayList();
		String ownPackage = getPackageName();

		// Preset labels come from the hot_area_app_launch_items array at fixed positions up to 6,
		// so that array needs at least seven entries; this first preset has type "none" and no
		// class.
		presetItems.add(createItem(ownPackage, "", "", itemLabels[6], "").setType("none"));

		// The two receiver presets target the same startup receiver class and differ only in the
		// numeric code stored as their action string, 3 or 5.
		presetItems.add(createItem(ownPackage, WidgetHelper.STARTUP_RECEIVER_CLASS, Integer.toString(3), itemLabels[2], "")
				.setType("broadcastreceiver"));
		presetItems.add(createItem(ownPackage, WidgetHelper.STARTUP_RECEIVER_CLASS, Integer.toString(5), itemLabels[4], "")
				.setType("broadcastreceiver"));
		// 显示天气
		presetItems.add(createItem(ownPackage, welcomeClassName, "show_weather", itemLabels[0], ""));
		presetItems.add(createItem(ownPackage, welcomeClassName, "show_huli", itemLabels[3], ""));
		presetItems.add(createItem(ownPackage, welcomeClassName, "show_", itemLabels[5], ""));

		presetListView = (ListView) findViewById(R.id.uiList1);
		presetAdapter = new HotAreaAppAdapter(this, this, 0, presetItems);
		// 加载Preset列表
		bindList(presetListView, presetAdapter, presetItems);

		selectedItems = new ArrayList();
		selectedListView = (ListView) findViewById(R.id.uiList2);

		// The saved target goes into the second list only when the package and app name from the
		// intent match no preset; otherwise that list starts empty.
		if (!isPresetSelected()) {
			// Rebuilt from the JSON that saveItem stored under configTag.
			LaunchTarget savedItem = new LaunchTarget(configHelper.loadKey(configTag, ""));
			selectedItems.add(savedItem);
		}
		selectedAdapter = new HotAreaAppAdapter(this, this, 0, selectedItems);

		// 加载Selected列表
		bindList(selectedListView, selectedAdapter, selectedItems);
	}

	/**
	 * 点击List项时高亮显示
	 */
	final void highlightItem(AdapterView parent, int position) {
		// Both lists are reset first, so at most one row across the two lists is highlighted; the
		// ViewHolder state of 1 marks that row.
		resetHighlight(presetListView);
		resetHighlight(selectedListView);

		// The click position is used directly as a child index of the list view.
		View item = parent.getChildAt(position);
		ViewHolder holder = (ViewHolder) item.getTag();
		holder.state = 1;
		TextView nameText = (TextView) item.findViewById(R.id.item_title);
		ImageView iconItem = (ImageView) item.findViewById(R.id.item_icon);
		nameText.setTextColor(0xFF4DA300);
		iconItem.setBackgroundResource(R.drawable.spinner_list_bullet_r);
	}

	/**
	 * 恢复所有项的高亮显示
	 * 
	 * @param tempList
	 *            List索引
	 * 
	 */
	private void resetHighlight(ListView tempList) {
		if (tempList != null) {
			int itemCount = tempList.getChildCount();
			// 恢复高亮之前的背景颜色
			for (int index = 0; index < itemCount; index++) {
				View item = tempList.getChildAt(index);
				ViewHolder holder = (ViewHolder) item.getTag();

				// Only rows flagged as highlighted are restored, to the grey title colour and the
				// plain bullet, and their flag is cleared.
				if (holder.state == 1) {
					holder.state = 0;

					TextView nameText = (TextView) item.findViewById(R.id.item_title);
					ImageView iconItem = (ImageView) item.findViewById(R.id.item_icon);
					nameText.setTextColor(0xFF333333);
					iconItem.setBackgroundResource(R.drawable.spinner_list_bullet);
				}
			}
		}
	}

	/**
	 * 创建指定的ListView
	 * 
	 * @param tempListView
	 *            ListView对象
	 * @param appAdpter
	 *            适配器对象
	 * @param appItems
	 *            List对象
	 */
	private void bindList(ListView tempListView, HotAreaAppAdapter appAdpter, List appItems) {
		tempListView.setAdapter(appAdpter);
		// The height is resized after the adapter is set, so it can account for the rows the
		// adapter supplies.
		AppUiHelper.resizeListViewHeight(tempListView, false);
		// Each list gets its own click listener over its own backing list.
		tempListView.setOnItemClickListener(new AppItemClickListener(this, appItems));
	}

	/**
	 * 保存配置信息
	 * 
	 * @param item
	 *            LaunchTarget
	 */
	private void saveItem(LaunchTarget item) {
		// Overwrites any earlier target under the same key; commit persists the change.
		configHelper.saveKey(configTag, item.toJson());
		configHelper.commit();
	}

	/**
	 * 刷新List项
	 */
	final void refreshSelected() {
		try {
			// The second list is replaced with a copy of every entry in appList, then its adapter
			// and height are refreshed.
			selectedItems.clear();
			for (LaunchTarget item : (List<LaunchTarget>) appList) {
				selectedItems.add(item);
			}
			selectedAdapter.notifyDataSetChanged();
			AppUiHelper.resizeListViewHeight(selectedListView, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击确定时的处理
	 */
	private void confirmSelection() {
		// With no pending choice, the result carries no data and the stored configuration is left
		// unchanged.
		if (pendingItem == null) {
			setResult(RESULT_OK, null);
			finish();
		} else {
			// 保存配置信息
			saveItem(pendingItem);

			Intent okIntent = new Intent();
			okIntent.putExtra("hot_area_app_name", pendingItem.getAppName());
			// The text resource id is passed back unchanged from the starting intent, or 0 when it
			// is absent.
			int textResId = getIntent().getIntExtra("hot_area_text_resid", 0);
			okIntent.putExtra("hot_area_text_resid", textResId);
			setResult(RESULT_OK, okIntent);
			finish();
		}
	}

	/**
	 * 判断是否被选中
	 * 
	 * @return boolean true 已选中
	 */
	private boolean isPresetSelected() {

		// True when both the package name and the app name from the intent equal those of some
		// preset.
		for (LaunchTarget item : (List<LaunchTarget>) presetItems) {
			if (this.packageName.equals(item.getPackageName()) && this.appName.equals(item.getAppName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 取得已安装的应用列表
	 */
	final void loadLauncherApps() {
		try {
			PackageManager pManager = getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// Collects every activity that answers MAIN with the LAUNCHER category, then sorts
			// them by display label.
			List<ResolveInfo> resolved = pManager.queryIntentActivities(mainIntent, 0);

			Collections.sort(resolved, new ResolveInfo.DisplayNameComparator(pManager));

			// appList is static, so the loaded list is shared by every instance of this activity
			// and outlives any one of them.
			appList = new ArrayList<LaunchTarget>();

			for (ResolveInfo ri : resolved) {
				if (ri != null) {
					String className = ri.activityInfo.name;
					String packageName = ri.activityInfo.packageName;
					String appLabel = String.valueOf(ri.loadLabel(pManager));

					Intent intent = new Intent();
					intent.setComponent(new ComponentName(packageName, className));

					LaunchTarget item = new LaunchTarget();
					item.setPackageName(packageName);
					item.setAppName(appLabel);
					// Each entry stores an explicit component intent as a URI rather than a
					// separate class name.
					item.setIntentUri(intent.toURI());

					appList.add(item);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					// 取得被选应用的Intent
					data.setFlags((data.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
					// A result is only turned into a pending choice when a configuration key was
					// supplied.
					if (configTag != null) {

						// The label is looked up from the returned component's package and is
						// empty if that lookup fails.
						String appLabel = getAppLabel(data.getComponent().getPackageName());

						LaunchTarget item = new LaunchTarget();
						item.setAppName(appLabel);
						item.setIntentUri(data.toURI());
						pendingItem = item;
					}
					break;
				default:
					break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		confirmSelection();	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			confirmSelection();
			break;
		case R.id.tv_loadApps:
		case R.id.img_retry:
			// Both load prompts are hidden; apps are loaded by a task only while appList is null,
			// otherwise the already loaded list is copied in.
			findViewById(R.id.tv_loadApps).setVisibility(View.GONE);
			findViewById(R.id.img_retry).setVisibility(View.GONE);
			if (appList == null) {
				findViewById(R.id.tv_loading).setVisibility(View.VISIBLE);// 正在读取的控件
				HotAreaLoadTask task = new HotAreaLoadTask(this);
				task.execute();
			} else {
				refreshSelected();
			}
		default:
			break;
		}
	}

	public static List appList;
	String[]				itemLabels;
	String			packageName		= null;
	String					appName			= null;

	private final int		initialIndex	= 0;
	private final int		initialOffset	= 0;

	Handler					handler			= new HotAreaHandler(this);

	private String			configTag		= null;
	ConfigHelper			configHelper;

	ListView				presetListView;

	ListView				selectedListView;

	HotAreaAppAdapter		presetAdapter;
	
	HotAreaAppAdapter		selectedAdapter;

	private List			presetItems;

	private List			selectedItems;

	/**
	 * The target chosen but not yet saved; confirmSelection saves it.
	 */
	LaunchTarget		pendingItem;

	/** 
	 * @see com.ralrazo.UIBase.UIBaseAty#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hot_area_config_v6);
		adjustViewLayout(R.id.adjust_layout);
		// The labels must be loaded before initLists, which indexes into them.
		itemLabels = getResources().getStringArray(R.array.hot_area_app_launch_items);
		// 取得配置文件的关键字
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			// These three extras drive everything else: the key to save under, and the package and
			// app name that isPresetSelected compares.
			configTag = extras.getString("hot_area_config_tag");
			packageName = extras.getString("hot_area_package_name");
			appName = extras.getString("hot_area_config_app_name");
		}
		// 取得配置文件
		configHelper = ConfigHelper.getInstance(this.getApplicationContext());
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_loadApps).setOnClickListener(this);
		findViewById(R.id.img_retry).setOnClickListener(this);
		
		// Runs last because it needs configHelper, itemLabels and the intent extras set above.
		initLists();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A choice that was not confirmed before the activity stops is dropped.
		pendingItem = null;
	}
}
