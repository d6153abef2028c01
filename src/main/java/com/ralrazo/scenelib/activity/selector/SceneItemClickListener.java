/*
 * Reacts to taps on the scene tag grid by asking the adapter to toggle the tapped tag.
 */
package com.ralrazo.scenelib.activity.selector;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrazo.scenelib.R;

class SceneItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScenePickerPanel panel;
	
	SceneItemClickListener(ScenePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		// The cast assumes the grid's adapter is a SceneTagAdapter. False means the two-tag limit
		// refused the tap, so nothing is redrawn and a long toast is shown.
		if (((SceneTagAdapter) parent.getAdapter()).toggleSelect(position)) {
			((SceneTagAdapter) parent.getAdapter()).notifyDataSetChanged();
		} else {
			Toast.makeText(panel.context, R.string.scene_selected_more_tips,
					Toast.LENGTH_LONG).show();
		}
	}
}
