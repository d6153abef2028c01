/*
 * Holds one tab's title, icon and its start, current and end coordinates.
 */
package com.nd.hilauncherdev.commonview;

import android.graphics.drawable.Drawable;

class TabItem {
	
	final MyPhoneViewPagerTab tab;
	String title;
	Drawable icon;
	float startX,startY;
	float currentX,currentY;
	float endX,endY;
	
	TabItem(MyPhoneViewPagerTab myPhoneViewPagerTab){
		tab = myPhoneViewPagerTab;
	}

}
