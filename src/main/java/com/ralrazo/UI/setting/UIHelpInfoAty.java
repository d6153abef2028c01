/*
 * Shows a sequence of help images in a swipeable pager, with a row of radio buttons as the page
 * indicator, and finishes with RESULT_OK when the back key is pressed. One array of image resource
 * ids feeds the adapter, bounds the indicator updates and decides on which page the enter button
 * appears. Page changes flow from the pager into onPageSelected, which moves the checked indicator
 * and shows the enter button only on the last page. On first window focus it reads the first
 * image's pixel size without decoding the pixels, and may give the bottom layout the leftover
 * screen height.
 */
package com.ralrazo.UI.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrazo.Control.HelpInfoAdapter;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;

import java.io.IOException;
import java.io.InputStream;

/**
 * 帮助信息界面
 */
public class UIHelpInfoAty extends UIBaseAty implements OnPageChangeListener {

	/** 图片资源 */
	private final int[] imageResIds = new int[] {};

	/** 滑动切换 */
	private ViewPager viewPager;
	/** 小圆点图标 */
	private RadioGroup indicatorGroup;
	/** 进入 */
	private Button enterButton;
	/** 关闭按钮 */
	private ImageView closeButton;
	/** 适配器 */
	private HelpInfoAdapter adapter;
	/** 当前页选择 */
	private int currentPage;

	/**
	 * 获得图片资源的大小
	 * 
	 * @param resId 图片资源ID
	 * 
	 * @return Bitmap的大小
	 */
	private Options decodeBounds(int resId) {
		Bitmap bitmap = null;
		Options options = null;
		InputStream mInputStream = null;

		try {
			options = new Options();
			// 只是获得图片的大小信息，而不是将整张的图片载入在内存中，避免内存溢出
			options.inJustDecodeBounds = true;
			mInputStream = getResources().openRawResource(resId);
			// With inJustDecodeBounds set, the decode fills outWidth and outHeight; the recycle in
			// finally runs only if a bitmap object was actually returned.
			bitmap = BitmapFactory.decodeStream(mInputStream, null, options);
		} catch (Exception e) {
		} finally {
			if (null != bitmap) {
				bitmap.recycle();
			}
			// The raw stream is closed whether or not decoding succeeded, and any failure is
			// swallowed, so the caller always gets the options object back.
			if (null != mInputStream) {
				try {
					mInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return options;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		enterButton = (Button) findViewById(R.id.btn_enter_calendar);
		closeButton = (ImageView) findViewById(R.id.imgbtn_close);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicatorGroup = (RadioGroup) findViewById(R.id.indicatorGroup);

		enterButton.setOnClickListener(new HelpInfoClickListener(this));
		closeButton.setOnClickListener(new HelpClickListener(this));
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		adapter = new HelpInfoAdapter(this, imageResIds);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 更新滑动底部导航
	 * 
	 * @param index
	 *            位置
	 */
	private void updateIndicator(int index) {
		try {
			// Acts only for an index inside the image array that differs from the current page;
			// child index equals page index, so the group needs one radio button per image, and
			// reselecting page 0 at start leaves the layout's initial check as is.
			if (0 <= index && index <= imageResIds.length - 1 && currentPage != index) {
				RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(index);
				radioButton.setChecked(true);
				currentPage = index;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * finish时的处理
	 */
	final void finishWithResult(){
		// Returns RESULT_OK with no data intent.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 释放适配器资源
	 */
	private void releaseAdapter(){
		try {
			if (null != adapter) {
				adapter.release();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.activity_help_info_view);
		initViews();
		initAdapter();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released after the base teardown, and any exception during release is
		// ignored.
		releaseAdapter();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key is consumed here and finishes with a result; every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
		// The enter button appears only on the last page; INVISIBLE keeps its space in the layout,
		// so the other views do not shift between pages.
		if (imageResIds.length - 1 == position) {
			enterButton.setVisibility(View.VISIBLE);
		} else {
			enterButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The layout adjustment below runs until one pass completes; the flag is cleared only at the
	 * end of the try, so a pass that throws is retried on the next focus change.
	 */
	private boolean firstFocus = true;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(firstFocus){
			try {
				Options option = decodeBounds(imageResIds[0]);
				int bWidth = option.outWidth;
				int bHeight = option.outHeight;
				
				Display dis =  getWindowManager().getDefaultDisplay();
				int disW = dis.getWidth();
				int disH = dis.getHeight();
				float dScale = (float)disW/(float)disH;//屏幕宽高比
				float bScale = (float)bWidth/(float)bHeight;//Bitmap宽高比
				
				int bottomMargin = 0;
				if((bScale - dScale) > 0){//使屏幕能完全显示一页
					// Example: a 480x800 screen gives 0.6 and a 600x800 image gives 0.75, so the
					// image scaled to full width is 480*800/600 = 640 tall, leaving bottomMargin =
					// 160.
					bottomMargin = disH - (disW * bHeight / bWidth);
				}
				if(bottomMargin > 0){
					// The bottom layout is resized to the full screen width and the leftover
					// height, filling the space under the scaled image.
					View bottomView = findViewById(R.id.bottom_layout);
					ViewGroup.LayoutParams bottomParams = bottomView.getLayoutParams();
					bottomParams.width = disW;
					bottomParams.height = bottomMargin;
					bottomView.setLayoutParams(bottomParams);
				}
				firstFocus = false;
			} catch (Exception e) {

			}
		}
	}
}
