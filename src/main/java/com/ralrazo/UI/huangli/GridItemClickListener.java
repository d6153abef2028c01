/*
 * Routes item clicks from the month grid to its MonthGridController, passing the controller's own
 * cell array and the clicked position.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final MonthGridController owner;

	GridItemClickListener(MonthGridController controller) {
		owner = controller;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Only the view with id gridView is handled; clicks from any other adapter view are
		// ignored.
		switch (parent.getId()) {
		case R.id.gridView:
			owner.handleCellClick(owner.cells, position);
			break;
		default:
			break;
		}
	}
}
