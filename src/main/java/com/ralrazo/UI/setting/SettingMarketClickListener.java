/*
 * Opens an app-store details page through a market URI, after recording an analytics event.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.analytics.CalendarAnalytics;

class SettingMarketClickListener implements View.OnClickListener{
	
	final UISettingAty activity ;
	
	SettingMarketClickListener( final UISettingAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		// startActivity throws when no app handles the market scheme, so the catch shows a short
		// toast saying no market app is installed.
		try
		{
			CalendarAnalytics.onEvent( activity, 240008);
			Uri uri = Uri.parse( "market://details?id=com.torlenor.weather" );
			Intent it = new Intent( Intent.ACTION_VIEW, uri );  
			activity.startActivity(it);
		}
		catch (Exception e) {
			Toast.makeText( activity, "未安装市场软件！", Toast.LENGTH_SHORT).show();
		}
	}
}
