/*
 * Holds the text and layout numbers for one day tag, and maps a short tag code to a drawable id.
 */
package com.ralrazo.CommData;

import com.nd.calendar.R;

public class DayTags {
	public String name;
	public String intro;
	public String avoid;
	public String luck;
	public String number;
	public String color;
	public String direction;
	
	public int level = 0;
	public int index = 0;
	public int width;
	public int height;
	
	//根据tag的code返回相应的图标
	public static int iconForCode(String code) {
		// Matching is exact and case-sensitive, and a null code throws NullPointerException. Codes
		// cl and yd share one icon, and so do hz and mr.
		if(code.equals("uv")) {
			return R.drawable.il_uv;
		}
		else if(code.equals("hz")) {
			return R.drawable.il_co;
		}
		else if(code.equals("cy")) {
			return R.drawable.il_cy;
		}
		else if(code.equals("xc")) {
			return R.drawable.il_xc;
		}
		else if(code.equals("ys")) {
			return R.drawable.il_ls;
		}
		else if(code.equals("cl")) {
			return R.drawable.il_cl;
		}
		else if(code.equals("gm")) {
			return R.drawable.il_tr;
		}
		else if(code.equals("ag")) {
			return R.drawable.il_ag;
		}
		else if(code.equals("ly")) {
			return R.drawable.il_ly;
		}
		else if(code.equals("ssd")) {
			return R.drawable.il_ssd;
		}
		else if(code.equals("tyj")) {
			return R.drawable.il_tyj;
		}
		else if(code.equals("yd")) {
			return R.drawable.il_cl;
		}
		else if(code.equals("mr")) {
			return R.drawable.il_co;
		}
		// 0 signals that no code matched; Android never assigns 0 as a resource id.
		return 0;
	}
}
