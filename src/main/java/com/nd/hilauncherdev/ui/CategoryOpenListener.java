/*
 * Click handler for a category row: it reads the row's holder from the view tag and opens the
 * theme list activity for that category, passing a parameter object with the category id and name
 * plus the current place id.
 */
package com.nd.hilauncherdev.ui;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.shop.api6.model.ThemeCataEnum;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;

/**
 * 打开某个分类
 *
 */
class CategoryOpenListener implements View.OnClickListener {
	final ThemeShopV2ForCategoryView categoryView;
	
	CategoryOpenListener(ThemeShopV2ForCategoryView categoryView) {
		this.categoryView = categoryView;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view must carry a CategoryItemHolder tag with cataItem set.
		CategoryItemHolder holder = (CategoryItemHolder) v.getTag();
		ThemeShopV6ViewParaObj tspObj = new ThemeShopV6ViewParaObj();
		tspObj.rid = holder.cataItem.catId;
		tspObj.title = holder.cataItem.catName;
		tspObj.themeCataEnum = ThemeCataEnum.THEMECATAGORY;
		Intent intent = new Intent(categoryView.ctx, ThemeShopV6ThemeListActivity.class);
		intent.putExtra("paraObj", tspObj);
		intent.putExtra("placeId", ThemeNetOptApi.placeid);
		categoryView.ctx.startActivity(intent);
	}
}
