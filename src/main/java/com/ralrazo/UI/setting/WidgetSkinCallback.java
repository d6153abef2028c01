/*
 * Skin download listener: when a download starts it calls notifyCity with an empty string and
 * sends message 5 to the static refreshHandler of UIWidgetSkinIntroAty. When the download ends, it
 * calls notifyCity with the text given to the constructor.
 */
package com.ralrazo.UI.setting;

import android.content.Context;

import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.skincache.SkinDownloadListener;

class WidgetSkinCallback implements SkinDownloadListener{
	
	final private Context context ;
	final DownloadSkinThread owner ;
	
	final private String text ;
	
	WidgetSkinCallback( final DownloadSkinThread owner, final Context context, final String text ){
		this.owner = owner ;
		this.context = context ;
		this.text = text ;
	}
	
	@Override
	public void onDownloadStart(ItemInfo itemInfo) {
		WidgetHelper.notifyCity( context, "" );
		UIWidgetSkinIntroAty.refreshHandler.sendEmptyMessage( 5 );
	}
	
	@Override
	public void onDownloadEnd(ItemInfo itemInfo) {
		WidgetHelper.notifyCity( context, text );
	}
}
