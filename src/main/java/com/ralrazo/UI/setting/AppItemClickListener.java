package com.ralrazo.UI.setting;

import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.CommData.LaunchTarget;

import java.util.List;

/**
 * Highlights the tapped app and keeps it as the pending choice; apps must match the list's order.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener{
	
	final UIHotAreaAppListAty activity ;
	private final List apps ;
	
	AppItemClickListener( final UIHotAreaAppListAty activity, List apps ){
		this.activity = activity ;
		this.apps = apps ;
	}
	
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		activity.highlightItem(arg0, arg2);
		
		// Cast fails unless every element of apps is a LaunchTarget.
		final LaunchTarget t = (LaunchTarget) apps.get(arg2);
		activity.pendingItem = t;
	}
}
