/*
 * Full-screen screenshot viewer. It reads the URL_LIST and idx extras and shows the images in a
 * ViewPager with a line indicator, opening at idx (0 by default). A close button ends the screen.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.image.ImageManager;
import com.telmemex.assistant.mobile.market.viewpager.LinePageIndicator;

import java.util.List;

public class SnapshotActivity extends NdAnalyticsActivity {
	static String TAG = "SnapshotActivity";
	private ViewPager pager;
	private LinePageIndicator indicator;
	Context context;
	List urls = null;
	ImageManager snapshotHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_soft_snapshot);
		context = this;
		// Created before the early return, so onDestroy can always release it, even when no pager
		// is set up.
		snapshotHelper = new ImageManager(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		urls = getIntent().getStringArrayListExtra("URL_LIST");
		// When the list is missing or empty, the screen stays as inflated, with no adapter, no
		// indicator and no close listener.
		if (urls == null || urls.isEmpty()) {
			return;
		}
		pager = (ViewPager) findViewById(R.id.market_pager);

		final int idx = getIntent().getIntExtra("idx", 0);
		SnapshotPagerAdapter adapter = new SnapshotPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(idx);

		indicator = (LinePageIndicator) findViewById(R.id.market_indicator);
		indicator.setViewPager(pager);
		// Sets the indicator to the same starting page the pager was moved to.
		indicator.setCurrentItem(idx);

		TextView close = (TextView) findViewById(R.id.market_btn_close);
		close.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		snapshotHelper.release();
	}
}
