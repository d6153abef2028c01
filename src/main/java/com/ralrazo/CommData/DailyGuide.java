/*
 * Parses a daily-guide JSON object into an array of GuideItem, with one slot for each row of a
 * fixed lookup table. Each row gives a display title, the JSON key for the short value, the key
 * for the detailed text, a drawable id and a short code. parse walks the rows in order and fills
 * the slot with the same index. A row whose value is absent or empty leaves a null slot, so
 * callers of getItems must skip nulls. getItems returns null until parse has run.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import com.nd.calendar.R;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.util.Date;

import org.json.JSONObject;

public class DailyGuide {
	/**
	 * parse reads column 0 as the title, 1 as the summary key, 2 as the detail key, 3 as the
	 * drawable id and 6 as the item code. Row order fixes the index each item gets in items.
	 */
	private static final Object[][] guideTable = {
		{"今日限行", "xxint", "xxdes", R.drawable.il_xx, "xxgood", "xxbad", "xx"},
		{"紫外线", "uvint", "uvdes", R.drawable.il_uv, "uvgood", "uvbad", "uv"},
		{"化妆", "hzint", "hzdes", R.drawable.il_co, "mrgood", "mrbad", "mr"},
		{"穿衣", "cyint", "cydes", R.drawable.il_cy, "cygood", "cybad", "cy"},
		{"洗车", "xcint", "xcdes", R.drawable.il_xc, "xcgood", "xcbad", "xc"},
		{"雨伞", "ysint", "ysdes", R.drawable.il_ls, "ysgood", "ysbad", "ys"},
		{"晨练", "clint", "cldes", R.drawable.il_cl, "clgood", "clbad", "cl"},
		{"感冒指数", "gmint", "gmdes", R.drawable.il_tr, "gmgood", "gmbad", "gm"},
		{"息斯敏过敏指数", "agint", "agdes", R.drawable.il_ag, "aggood", "agbad", "ag"},
		{"旅游", "nyint", "nydes", R.drawable.il_ly, "nygood", "nybad", "ny"},
		{"舒适度", "ssdint", "ssddes", R.drawable.il_ssd, "ssdgood", "ssdbad", "ssd"},
		{"太阳镜", "tyjint", "tyjdes", R.drawable.il_tyj, "tyjgood", "tyjbad", "tyj"},
		{"运动", "ydint", "yddes", R.drawable.il_cl, "ydgood", "ydbad", "yd"}
	};
	
	private int status = 0;
	private String message = null;
	private Date date = null;
	private GuideItem[] items;
	
	public int getStatus() {
		return status;
	}	
	
	public boolean parse(String jsonData) {
		boolean result = false;
		try {
			JSONObject jsonObject = StringHelp.getJSONObject(jsonData);
			String sysdate = null;
			if(jsonObject.has("sysdate")) {
				// Keeps the first ten characters. A shorter value throws, and the catch makes
				// parse return false.
				sysdate = jsonObject.getString("sysdate").substring(0, 10);
			}			
			
			int len = guideTable.length;
			// The array is assigned before the loop, so an exception part-way through leaves a
			// partly filled array in items.
			items = new GuideItem[len];
			for(int index = 0; index < len; index++) {
				String temp = guideTable[index][1].toString();
				// isNull is true both for a missing key and for an explicit JSON null.
				if(!jsonObject.isNull(temp)) {
					String value = jsonObject.getString(temp);
					if(!TextUtils.isEmpty(value)) {
						GuideItem item = new GuideItem();
						item.setTitle(guideTable[index][0].toString());
						item.setSummary(value);
						// getString throws if the detail key is missing even when the summary is
						// present, and that aborts the whole parse.
						item.setDetail(jsonObject.getString(guideTable[index][2].toString()));
						item.setIconRes(((Integer) guideTable[index][3]).intValue());
						item.setDate(sysdate);
						
						item.setCode(guideTable[index][6].toString());
						items[index] = item;
					}
				}
			}
			
			// Without a sysdate, date keeps whatever value it held before this call.
			if(!TextUtils.isEmpty(sysdate)) {
				date = ComfunHelp.getTimeDate(sysdate);
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public String getMessage() {
		return message;
	}	

	public GuideItem[] getItems() {
		return items;
	}
	
}
