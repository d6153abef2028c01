/*
 * Backs the scene tag grid with the loaded CheckedItem list. Each item's downloaded flag serves as
 * its checked state, and a separate list holds the checked items, capped at two. toggleSelect
 * flips the flag, updates that list and selects the panel's button while anything is checked.
 * getView draws checked tags with a check icon.
 */
package com.ralrazo.scenelib.activity.selector;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.model.CheckedItem;

import java.util.ArrayList;

public class SceneTagAdapter extends BaseAdapter {
	final ScenePickerPanel panel;
	private ArrayList scenes;
	/**
	 * Holds the checked items in the order they were checked; ScenePickerPanel hands this list out
	 * directly.
	 */
	ArrayList selected;

	SceneTagAdapter(ScenePickerPanel panel, ArrayList scenes) {
		super();
		this.panel = panel;
		this.scenes = scenes;
		selected = new ArrayList();
	}

	public boolean toggleSelect(int position) {
		boolean ret = false;

		// at most two tags can be selected; deselecting is always allowed
		if (selected.size() == 2 && !((CheckedItem) scenes.get(position)).downloaded) {
			// Example: with two tags checked, tapping a third, unchecked tag returns false and
			// changes nothing, while tapping one of the two falls through and unchecks it.
			return false;
		}

		((CheckedItem) scenes.get(position)).downloaded =
				!((CheckedItem) scenes.get(position)).downloaded;

		if (((CheckedItem) scenes.get(position)).downloaded) {
			selected.add((CheckedItem) scenes.get(position));
		} else {
			selected.remove(scenes.get(position));
		}

		// The panel's button stays selected while at least one tag is checked.
		if (selected.size() > 0) {
			panel.button.setSelected(true);
		} else {
			panel.button.setSelected(false);
		}

		ret = true;
		return ret;
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return scenes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((CheckedItem) scenes.get(position)).sceneId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView holder = null;

		if (convertView == null) {
			// Casting the panel's context to Activity means the panel must be built with an
			// Activity.
			holder = (TextView) ((Activity) panel.context).getLayoutInflater().inflate(
					R.layout.scene_tag_btn, null);
		} else {
			holder = (TextView) (convertView);
		}

		CheckedItem item = (CheckedItem) scenes.get(position);

		int length = item.name.length();

		holder.setText(item.name);

		// Cycles through five pressed backgrounds by position. Position 0 uses scene_tag_1, and
		// position 7 uses scene_tag_3 (7 % 5 + 1).
		int resId = panel.context.getResources().getIdentifier("scene_tag_" + (position % 5 + 1),
				"drawable", panel.context.getPackageName());

		StateListDrawable btnListDrawable = new StateListDrawable();
		Drawable okDrawable = panel.context.getResources().getDrawable(R.drawable.scene_tag);
		Drawable pressDrawable = panel.context.getResources().getDrawable(resId);
		btnListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressDrawable);
		// The empty state set matches any state, so it must be added after the pressed state or it
		// would always win.
		btnListDrawable.addState(new int[] {}, okDrawable);

		// A checked tag keeps the pressed background and shows a check icon on its right. An
		// unchecked tag gets the state list, so it looks pressed only while touched.
		if (item.downloaded) {
			Drawable clickedDrawable = panel.context.getResources().getDrawable(
					R.drawable.scene_check_icon);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its intrinsic size.
			clickedDrawable.setBounds(0, 0, clickedDrawable.getIntrinsicWidth(),
					clickedDrawable.getIntrinsicHeight());
			holder.setCompoundDrawables(null, null, clickedDrawable, null);
			holder.setBackgroundDrawable(pressDrawable);
		} else {
			holder.setCompoundDrawables(null, null, null, null);
			holder.setBackgroundDrawable(btnListDrawable);
		}

		return holder;
	}
}
