/*
 * Logs an analytics event, then opens the wealth-direction screen as a new task when its view is
 * tapped.
 */
package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIWealthyDirectionAty;
import com.ralrazo.analytics.CalendarAnalytics;

class WealthDirectionClickListener implements View.OnClickListener
{
	final HuangliDayView owner;
	WealthDirectionClickListener(HuangliDayView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
	      CalendarAnalytics.onEvent(owner.host.activity,
	    		  160008);
	      Intent intent = new Intent(owner.host.activity, UIWealthyDirectionAty.class);
	      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      owner.host.activity.startActivity(intent);
	  }
}
