/*
 * Background thread that fetches the category list and a map from category id to image URL. It
 * replaces each item's cover URL where the map has an entry, then hands the result to the category
 * view's handler as message 1.
 */
package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.shop.api6.model.ThemeCataItem;
import com.nd.hilauncherdev.shop.api6.net.ServerResult;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;
import com.nd.hilauncherdev.shop.api6.net.ThemeShopNetApi;

import java.util.HashMap;

/**
 * 加载左侧分类列表
 *
 */
class CategoryListLoaderThread extends Thread {
	final ThemeShopV2ForCategoryView categoryView;
	
	CategoryListLoaderThread(ThemeShopV2ForCategoryView categoryView) {
		this.categoryView = categoryView;
	}
	
	@Override
	public synchronized void run() {
		HashMap cataImgMap = ThemeShopNetApi.getCataImgUrlMap(categoryView.getContext());
		ServerResult cataResult = ThemeNetOptApi.getThemeCataList_4001(categoryView.getContext());
		if(cataImgMap != null && cataImgMap.size() > 0) {
			if(cataResult.getCsResult().isRequestOK()) {
				if(cataResult.itemList != null && cataResult.itemList.size() > 0) {
					//设置后台数据中的分类图片
					for(int i = 0; i < cataResult.itemList.size(); i++) {
						ThemeCataItem item = (ThemeCataItem) cataResult.itemList.get(i);
						// Map keys are category ids as strings, so catId 12 is looked up as "12";
						// items without an entry keep their own cover URL.
						String imgUrl = (String) cataImgMap.get(item.catId + "");
						if(imgUrl != null) {
							item.coverUrl = imgUrl;
						}
					}
				}
			}
		}
		// Posted whether or not the image map loaded, so the handler always receives cataResult as
		// msg.obj.
		categoryView.handler.obtainMessage(1, cataResult).sendToTarget();
	}
}
