/*
 * Holds an app's title, summary, package name, icon bitmap and an int state, one object per list
 * item.
 */
package com.telmemex.assistant.mobile.market.bean;

import android.graphics.Bitmap;

/**
 * 封装一个AppItme的相关数据
 *
 */
public class AppItem {
	public String title = null ;
	
	public String summary = null ;
	
	public String packageName = null ;
	
	public Bitmap icon = null ;
	
	public int state = 0;
	
	/**
	 * Equal only when the other item's packageName is non-null and matches this one, and this item
	 * already has an icon.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof AppItem ){
			AppItem p = (AppItem) o ;
			if( p.packageName != null &&
				this.icon != null && 
				p.packageName.equals(packageName) ){
				return true ;
			} else {
				return false ;
			}
		} else {
			return false ;
		}
	}
}
