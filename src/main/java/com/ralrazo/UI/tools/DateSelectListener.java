/*
 * Callback that receives an integer type and a date when a date is chosen.
 */
package com.ralrazo.UI.tools;

import com.ralrazo.CommData.DateInfo;

public interface DateSelectListener {
	void onDateSelected(int nType, DateInfo date);
}
