/*
 * Holds the hot list's background value and its ad blocks, filled by fromJson from the keys hotBG
 * and ads.
 */
package com.ralrazo.scenelib.model;

import com.ralrazo.CommData.ScheduleBlock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotBannerConfig
{

	public ArrayList ads;
	public String hotBackground;

	public HotBannerConfig()
	{
		ads = new ArrayList();
	}

	public void fromJson(JSONObject json)
	{
		hotBackground = json.optString("hotBG");
		ads.clear();
		JSONArray adArray = json.optJSONArray("ads");
		// A missing or empty ads array leaves ads cleared.
		if(adArray == null || adArray.length() <= 0) return;
		
		for(int i = 0; i < adArray.length(); i++)
		{
			JSONObject adJson = adArray.optJSONObject(i);
			if(adJson != null)
			{
				ScheduleBlock block = new ScheduleBlock();
				block.fromJson(adJson);
				// Row numbers move down by one and are clamped at zero; rows 1, 1 and 3 become 0,
				// 0 and 2, and the second row-0 block is dropped because the first keeps that row.
				block.row--;
				if(block.row < 0)
					block.row = 0;
				// Skip ads whose row is already taken
				boolean rowTaken = false;
				int j = 0;
				while(j < ads.size()) 
				{
					if(((ScheduleBlock)ads.get(j)).row == block.row)
						rowTaken = true;
					j++;
				}
				if(!rowTaken)
				{
					ads.add(block);
				}
			}
		}
	}
}
