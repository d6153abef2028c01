/*
 * Holds the views of one category list row, looked up once from the row layout, plus the category
 * item shown in that row.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeCataItem;

/**
 * 分类列表的holder
 *
 */
class CategoryItemHolder {
	TextView categoryName;
	TextView updateNums;
	TextView sumNums;
	ImageView categoryImg;
	/**
	 * Read back from the view tag by CategoryOpenListener for the category id and name; it stays
	 * null until assigned.
	 */
	ThemeCataItem cataItem;
	final ThemeShopV2ForCategoryView categoryView;
	
	public CategoryItemHolder(ThemeShopV2ForCategoryView categoryView, View convertView) {
		this.categoryView = categoryView;
		categoryName = (TextView) convertView.findViewById(R.id.categoryNameTV);
		updateNums = (TextView) convertView.findViewById(R.id.updateNumsTV);
		sumNums = (TextView) convertView.findViewById(R.id.sumNumsTV);
		categoryImg = (ImageView) convertView.findViewById(R.id.categoryImg);
	}
}
