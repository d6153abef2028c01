/*
 * Records the tapped launcher app as the activity's pending choice after highlighting its row.
 */
package com.ralrazo.UI.setting;

import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.CommData.LaunchTarget;

import java.util.List;

class AppItemClickListener implements AdapterView.OnItemClickListener{
	
	final UIHotAreaAppListAty activity ;
	private final List apps ;
	
	AppItemClickListener( final UIHotAreaAppListAty activity, List apps ){
		this.activity = activity ;
		this.apps = apps ;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.highlightItem(parent, position);
		
		// The raw List is cast per item, so every element must be a LaunchTarget, and position
		// must index the same list that backs the adapter.
		final LaunchTarget t = (LaunchTarget) apps.get(position);
		activity.pendingItem = t;
	}
}
