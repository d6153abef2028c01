/*
 * Applies results posted by background loads to the detail screen, on the thread the handler
 * belongs to. Message 1 carries a ThemeDetail that fills the title, gallery, settings and page
 * indicator, or it shows an error toast when the detail is null. Messages 2 to 5 reveal the
 * recommended-apps area and its three ad slots.
 */
package com.nd.hilauncherdev.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;

/**
 *
 * 接收异步加载数据消息的处理对象，更新ui
 *
 */
class DetailMessageHandler extends Handler {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailMessageHandler(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://主题详情
			ThemeDetail mThemeDetail = (ThemeDetail)msg.obj;
			if (mThemeDetail == null) {
				Toast.makeText(detailActivity,
						R.string.theme_shop_v6_gettheme_error, Toast.LENGTH_SHORT)
						.show();
			} else {
				detailActivity.mThemeDetail = mThemeDetail;
				// Stored so the retry and cancel-download listeners can later act on this theme by
				// id.
				detailActivity.serThemeId = detailActivity.mThemeDetail.getId();
				//更新ui
				detailActivity.titleTextView.setText(mThemeDetail.getName());
				ThemeDetailGalleryAdapter ga = (ThemeDetailGalleryAdapter)detailActivity.mGalleryLarge.getAdapter();
				// The adapter gets the new detail before notifyDataSetChanged, so the redraw uses
				// the new previews.
				ga.setThemeDetail(detailActivity.mThemeDetail);
				ga.notifyDataSetChanged();
				detailActivity.initSet(detailActivity.mThemeDetail);
				// One indicator page per preview image, with page 0 highlighted first.
				detailActivity.pageControl.setCount(mThemeDetail.getPreviewList().size());
				detailActivity.pageControl.generatePageControl(0);
			}
			break;
		case 2://荐应用
			detailActivity.detailRecommendApps.setVisibility(View.VISIBLE);
			break;
		case 3://荐应用广告1
			detailActivity.detailRecommendApp1.setVisibility(View.VISIBLE);
			break;
		case 4://荐应用广告2
			detailActivity.detailRecommendApp2.setVisibility(View.VISIBLE);
			break;
		case 5://荐应用广告3
			detailActivity.detailRecommendApp3.setVisibility(View.VISIBLE);
			break;
		}
	}
}
