/*
 * Main-thread handler for the skin manager: message 1 reports an online page load from
 * SkinListLoadThread, while messages 3 and 4 redraw the online list when arg1 is 0 and the local
 * list otherwise.
 */
package com.ralrazo.UI.setting;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.ralrazo.R;

class SkinMgrHandler extends Handler{
	
	final UIWidgetSkinMgrAty activity ;
	
	SkinMgrHandler( final UIWidgetSkinMgrAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		// 在线皮肤页通讯
		case 1:
			int state = msg.arg1;
			activity.loading = false;
			activity.loadingBar.setVisibility(View.INVISIBLE);
			// Status 0 shows the all-loaded text and, on the online tab, the footer; any other
			// status shows the load-more text, and only status 1 on the online tab redraws the
			// list.
			if( state == 0 )
			{
				activity.statusText.setText(activity.getString(R.string.load_all_data));
				activity.statusText.setCompoundDrawables(null, null, null, null);
				if( activity.currentTab == 0 ){
					activity.footerLayout.setVisibility(View.VISIBLE);
				}
				
			}else{
				activity.statusText.setText(activity.getString(R.string.click_load_more));
				activity.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropdown, 0, 0, 0);
				if( state == 1 && activity.currentTab == 0)
				{
					activity.onlineAdapter.notifyDataSetChanged();
					Log.d(activity.logTag, "notify change");
				}
			}			
			// When hasMore is set, the footer is hidden, overriding the visibility set just above.
			if(activity.hasMore){
				activity.footerLayout.setVisibility(View.GONE);
			}
			break; // 添加在线列表完成
		case 3:
		case 4:
			if( msg.arg1 == 0 )
			{
				activity.onlineAdapter.notifyDataSetChanged();
			}else{
				activity.localAdapter.notifyDataSetChanged();
			}
		}
		
	}
}
