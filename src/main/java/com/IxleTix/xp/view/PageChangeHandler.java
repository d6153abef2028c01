/*
 * On each page change, looks up the report item stored at the new page's index in the pager
 * controller and sends its type, item id and source.
 */
package com.IxleTix.xp.view;

import android.util.Log;
import com.IxleTix.xp.view.widget.PageChangeListener;
import com.IxleTix.xp.view.widget.ReportItem;

class PageChangeHandler implements PageChangeListener {
	final PagerController owner;
	
	PageChangeHandler(PagerController p){
		this.owner=p;
	}
	
	@Override
	public void onPageChanged(int oldPage, int newPage) {
		// Any failure, such as no report item at that index or a wrong type, is logged with both
		// page numbers instead of thrown.
		try {
			ReportItem report=(ReportItem) owner.reportItems.get(newPage);
			owner.sendReport(report.reportType, report.itemId, report.source);
			Log.i(PagerController.TAG, "send report "+" [newPage="+newPage+"]");
		} catch (Exception e) {
			Log.e(PagerController.TAG, "can`t send report "+" [oldPage="+oldPage+"]"+"  [newPage="+newPage+"]",e);
		}
	}
}
