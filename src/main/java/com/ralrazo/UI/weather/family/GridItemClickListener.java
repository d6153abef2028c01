/*
 * Turns grid taps into adapter toggles.
 */
package com.ralrazo.UI.weather.family;

import com.ralrazo.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final FamilyCityPopup popup;
	
	GridItemClickListener(FamilyCityPopup popup) {
		this.popup = popup;
	}
	
	public void onItemClick(AdapterView< ? > parent, View view,
			int position, long id) {
		// When a toggle is accepted, the grid redraws to swap icon and background. A refusal,
		// which happens when four are already selected, shows the limit toast instead.
		if (((FamilyGridAdapter) parent.getAdapter()).toggleSelection(position)) { 
			((FamilyGridAdapter) parent.getAdapter()).notifyDataSetChanged();
		} else {
			Toast.makeText(FamilyCityPopup.context,
					R.string.family_max_reached_tips, Toast.LENGTH_LONG).show();
		}
	}
}
