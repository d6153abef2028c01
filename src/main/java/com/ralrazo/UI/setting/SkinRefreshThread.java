/*
 * Worker thread that waits an optional delay in milliseconds, then refreshes the skins of
 * whichever tab is current at that point. Tab 0 is refreshed under the onlineSkins lock and then
 * message 3 with the tab is posted; other tabs go through updateSkinList. cancel only sets the
 * flag passed into those calls.
 */
package com.ralrazo.UI.setting;

import android.os.Message;
import android.util.Log;

class SkinRefreshThread extends Thread{
	
	final UIWidgetSkinMgrAty activity ;
	int delay = 0 ;
	boolean cancelled = false;
	
	public SkinRefreshThread( final UIWidgetSkinMgrAty activity ){
		this.activity = activity ;
	}
	
	public SkinRefreshThread( final UIWidgetSkinMgrAty activity, int delay ){
		this.activity = activity ;
		this.delay = delay ;
	}
	public void cancel(){
		cancelled = true;
	}
		
	public void run() {
		super.run();
		if( delay > 0 )
		{
			// An interrupted sleep is ignored and the refresh runs anyway.
			try {
				Thread.sleep( delay );
			} catch (InterruptedException e) {
			}
		}
		
		Log.d(activity.logTag, "start refresh");
		final int tab = activity.currentTab;
		if( tab == 0 )
		{
			synchronized ( activity.onlineSkins ) {
				activity.refreshSkins( cancelled, activity.onlineSkins );
			}				
			Message msg1 = activity.uiHandler.obtainMessage( 3, tab, 0 );
			activity.uiHandler.sendMessage( msg1 );
		}else
		{
			//更新本地皮肤
			activity.updateSkinList( cancelled, true, tab );
		}		
	};
}
