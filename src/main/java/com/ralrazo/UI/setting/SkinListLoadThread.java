/*
 * Downloads one page of online widget skins, requesting eight per page, on a worker thread and
 * reports back through the activity's uiHandler. Message 1 carries the download status in arg1;
 * for a non-zero status the thread also updates pageIndex, refreshes the skins and sends message 3
 * so the online list is redrawn.
 */
package com.ralrazo.UI.setting;

import android.os.Message;
import android.util.Log;

import com.ralrazo.Widget.skin.SkinList;

class SkinListLoadThread extends Thread {
	
	final UIWidgetSkinMgrAty activity ;
	private int page = 0;
	
	public SkinListLoadThread( final UIWidgetSkinMgrAty activity, int page )
	{
		this.activity = activity ;
		this.page = page;
	}
	public void run()
	{
		super.run();
		int j;
		SkinList skins = new SkinList();
		
		j = activity.controller.getWidgetModule().DownWidgetSkinListInfo(skins, page, 8);
		if( j == 0 )
		{
			Message msg = activity.uiHandler.obtainMessage( 1, j, 0 );
			activity.uiHandler.sendMessage( msg );
		}
		else
		{
			if( j == 1 )
			{
				Log.d( activity.logTag, "Add Data" );
				// onlineSkins is locked while appending, the same lock SkinRefreshThread holds
				// while refreshing it.
				synchronized (activity.onlineSkins) 
				{
					activity.onlineSkins.addAll( skins );
					activity.onlineSkins.setBaseHost( skins.getBaseHost() );
				}
				if( skins.size() < 8 )
				{
					activity.hasMore = true;
				}
			}
			else if( j == -4 )
			{
				activity.hasMore = true;
			}
			activity.pageIndex = page;
			Message msg = activity.uiHandler.obtainMessage( 1, j, 0 );
			activity.uiHandler.sendMessage( msg );	
			
			activity.refreshSkins( false, skins );
			Message msg2 = activity.uiHandler.obtainMessage( 3, 0, 0 );
			activity.uiHandler.sendMessage( msg2 );
			
		}
	}
}
