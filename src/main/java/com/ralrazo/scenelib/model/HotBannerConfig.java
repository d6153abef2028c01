package com.ralrazo.scenelib.model;

import com.ralrazo.CommData.ScheduleBlock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hot list background plus banner ads, with at most one ad per row.
 */
public class HotBannerConfig
{

	public ArrayList ads;
	public String hotBackground;

	public HotBannerConfig()
	{
		ads = new ArrayList();
	}

	public void fromJson(JSONObject jsonobject)
	{
		hotBackground = jsonobject.optString("hotBG");
		ads.clear();
		JSONArray jsonarray = jsonobject.optJSONArray("ads");
		if(jsonarray == null || jsonarray.length() <= 0) return;
		
		for(int i = 0; i < jsonarray.length(); i++)
		{
			JSONObject jsonobject1 = jsonarray.optJSONObject(i);
			if(jsonobject1 != null)
			{
				ScheduleBlock scheduleblock = new ScheduleBlock();
				scheduleblock.fromJson(jsonobject1);
				// Rows in JSON are taken as 1-based and stored 0-based; 0 or negative values
				// become row 0.
				scheduleblock.row--;
				if(scheduleblock.row < 0)
					scheduleblock.row = 0;
				// Skip ads whose row is already taken
				boolean flag = false;
				int j = 0;
				while(j < ads.size()) 
				{
					if(((ScheduleBlock)ads.get(j)).row == scheduleblock.row)
						flag = true;
					j++;
				}
				if(!flag)
				{
					ads.add(scheduleblock);
				}
			}
		}
	}
}
