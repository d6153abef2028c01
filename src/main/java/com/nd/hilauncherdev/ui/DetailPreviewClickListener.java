/*
 * Opens the full-screen preview viewer when a large preview is clicked, passing all of the theme's
 * preview URLs and the clicked position so the viewer starts on that image.
 */
package com.nd.hilauncherdev.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;

import java.util.ArrayList;

/**
 * 大图预览列表点击事件监听器
 *
 */
class DetailPreviewClickListener implements AdapterView.OnItemClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailPreviewClickListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag=view.getTag();
		// Only views tagged with a ThemeDetail respond; instanceof also rejects a null tag, so
		// clicks on untagged items are ignored.
		if (tag != null && tag instanceof ThemeDetail) {
			ArrayList<String> imageUrlList = ((ThemeDetail)tag).getPreviewList();
			Intent mIntent = new Intent(detailActivity, ScrollPreviewImgActivity.class);
			mIntent.putStringArrayListExtra("imageUrlList", imageUrlList);
			mIntent.putExtra("curImagePostion", position);
			detailActivity.startActivity(mIntent);
		}
	}
}
