/*
 * Hosts the day pager. It reads the date and explanation mode from the launching intent, gives
 * them to the adapter and starts on the middle item so that the launch date is offset 0. Scroll
 * offsets reported by the focused page pass through setHlType, which scrolls the other pages to
 * match. On back, the current page's date is handed to UICalendarHuLiInfoAty along with a refresh
 * request.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

public class UICalendarHuLiAllAty extends UIBaseAty{

	private boolean bIsFirstLoad = true;

	private AlmanacInfo almInfo;
	private DateInfo dateInfo;

	CustomViewPager viewPager;
	HLDatePageAdapter pageAdapter;

	TextView dateTextView;

	private ConfigHelper mConfigHelper;
	private int currentType;

	public void setHlType(int type) {
		// The value from the focused page's onScrolled becomes the scroll offset applied to the
		// other pages, and is also kept in currentType.
		pageAdapter.updateScrollOffset(viewPager.getPosition(), type);
		currentType = type;
	}

	// --- 以下是继承函数
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huli_all_layout);

		mConfigHelper = ConfigHelper.getInstance(getApplicationContext());

		//传入数据
		dateInfo = (DateInfo) getIntent().getSerializableExtra("dateInfo");
		int hlType = getIntent().getIntExtra("hlType", 1);
		almInfo = new AlmanacInfo();			//黄历信息

		//viewPager
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		dateTextView = (TextView)findViewById(R.id.id_title);

		pageAdapter = new HLDatePageAdapter(this);
		pageAdapter.setBaseDate(dateInfo);
		dateTextView.setText(dateInfo.getDateTime(""));
		pageAdapter.setHlType(hlType);

		viewPager.setAdapter(pageAdapter);

		// Integer.MAX_VALUE / 2 is 1073741823, the same constant the adapter subtracts, so the
		// first page shows the base date.
		viewPager.setCurrentItem(Integer.MAX_VALUE / 2);

		//返回按钮
		findViewById(R.id.id_scan_name_layout).setOnClickListener(new HuLiAllBackClickListener(this));

		//延迟刷新
		new Handler().postDelayed(new HuLiAllRefreshTask(this), 300);

		//设置日期切换
		viewPager.setPageSwitchListener(new HuLiDateChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Runs before the default back handling, so the info screen receives the date that was
			// being viewed.
			UICalendarHuLiInfoAty.setPendingDate(pageAdapter.getPageDate(viewPager.getPosition()));
			UICalendarHuLiInfoAty.setForceRefresh(true);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
    }
	@Override
    protected void onResume()
    {
        super.onResume();
    }


}
