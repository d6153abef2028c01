/*
 * Theme shop home screen, built as a pager of three pages: new themes, categories and local
 * themes. Each page is created in initView, stored in viewList and added to MyPhoneViewPager in
 * that order. A tab strip then gets three titles that match the pages by index, and the pager and
 * tab strip are linked to each other. onCreate initializes the theme API with an empty CUID before
 * any UI is built, creates the default directories, queues a cache-image cleanup on a background
 * thread and may start a launcher download over Wi-Fi. onDestroy passes destruction on to every
 * page.
 */
package com.nd.hilauncherdev.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.commonview.CommonAppView;
import com.nd.hilauncherdev.commonview.MyPhoneViewPager;
import com.nd.hilauncherdev.commonview.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.ApkDownTread;
import com.nd.hilauncherdev.shop.api6.BdLauncherExAppSkinSetting;
import com.nd.hilauncherdev.shop.api6.BdLauncherExThemeApi;
import com.nd.hilauncherdev.shop.api6.model.ThemeCataEnum;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;
import com.nd.hilauncherdev.util.HiLauncherThemeGlobal;
import com.nd.hilauncherdev.util.TelephoneUtil;
import com.nd.hilauncherdev.util.ThreadUtil;

import java.util.ArrayList;

/**
 * 主题商店首页Activity
 * 下面分为三个区域 1:新品首发。 2:分类。 3:主题本地管理
 */
public class ThemeMainActivity extends Activity {

	private MyPhoneViewPager myPhoneViewPager;
	private MyPhoneViewPagerTab myPhoneViewPagerTab;
	
	/**
	 * Holds the pages in pager order. onDestroy casts each entry to CommonAppView, so every page
	 * added here must be one.
	 */
	private ArrayList viewList = new ArrayList();
	
	private void initView(){
		myPhoneViewPager = (MyPhoneViewPager) findViewById(R.id.myphone_view_pager);
		myPhoneViewPagerTab = (MyPhoneViewPagerTab) findViewById(R.id.myphone_view_pager_tab);
		
		/**
		 * 以下是新品首发的view
		 */
		ThemeShopV6ViewParaObj vpo = new ThemeShopV6ViewParaObj();
		vpo.title = getString(R.string.theme_shop_v6_theme_new_theme);
		vpo.themeCataEnum = ThemeCataEnum.NEW_THEME;
		ThemeShopV6ThemeList themeShopV6ThemeList = new ThemeShopV6ThemeList(this);
		themeShopV6ThemeList.setPlaceId(-1);
		// The parameter object selects the NEW_THEME catalog and the page title for this list.
		themeShopV6ThemeList.initView(vpo);
		viewList.add(themeShopV6ThemeList);

		
		/**
		 * 以下是分类的view
		 */
		ThemeShopV2ForCategoryView themeShopV2ForCategoryView = new ThemeShopV2ForCategoryView(this);
		// No initView call is needed here, because the category view builds itself and starts
		// loading in its constructor.
		viewList.add(themeShopV2ForCategoryView);
		

		/**
		 * 以下是本地的view
		 */
		ThemeShopV6LocalList themeShopV6LocalList = new ThemeShopV6LocalList(this);
		themeShopV6LocalList.initView();
		viewList.add(themeShopV6LocalList);
		
		
		/**
		 * 有序加入到ViewPager里面
		 */
		for (int i = 0; i < viewList.size(); i++) {
			myPhoneViewPager.addView((View)viewList.get(i));
		}
		
		
		// The fixed size of 3 matches the three pages, so adding a page means changing both this
		// array and viewList.
		String titles[] = new String[3];
		titles[0] = getString(R.string.theme_shop_v6_theme_new_theme);
		titles[1] = getString(R.string.theme_shop_v6_theme_classify);
		titles[2] = getString(R.string.theme_shop_v6_theme_local);
		
		myPhoneViewPagerTab.addTitle(titles);
		myPhoneViewPagerTab.setViewpager(myPhoneViewPager);
		
		myPhoneViewPager.setTab(myPhoneViewPagerTab);
		
	}
	
	
	/**
	 * wifi打开时自动下载主桌面安装包
	 */
	private void wifiAutoDownLauncher(Context ctx) {
		// The download starts only when the static flag is on, Wi-Fi is enabled and the given
		// launcher package is not installed.
		if (ThemeNetOptApi.IS_WIFI_AUTODOWN_LAUNCHER && TelephoneUtil.isWifiEnable(ctx)
				&& !ApkDownTread.isInstallAPK(ctx, "com.nd.android.pandahome2")) {// 判断是否安装
			BdLauncherExThemeApi.startDownLauncher(ctx, true);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The API is initialized before setContentView and initView, so it is ready before any
		// page view is created.
		BdLauncherExAppSkinSetting setting = new BdLauncherExAppSkinSetting();
		setting.setCUID("");
		BdLauncherExThemeApi.init(this.getApplicationContext(), setting);
		
		// The title bar must be removed before setContentView on the next line, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bdl_tme_main);
		((TextView) findViewById(R.id.preference_activity_title_text)).setText(R.string.theme_shop_main_title);
		findViewById(R.id.preference_activity_title_image).setOnClickListener(new ThemeMainCloseClickListener(this));
		initView();
		
		HiLauncherThemeGlobal.createDefaultDir();
		
		//清理缓存图片
		ThreadUtil.executeMore(new CachePicClearTask(this));
		// The application context is passed here rather than the activity.
		wifiAutoDownLauncher(getApplicationContext());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Walks the same list the pager was filled from, so each page receives onDestroy once.
		for (int i = 0; i < viewList.size(); i++) {
			((CommonAppView)viewList.get(i)).onDestroy();
		}
	}

}
