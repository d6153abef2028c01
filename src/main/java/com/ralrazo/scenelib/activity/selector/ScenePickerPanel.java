/*
 * Builds the scene tag picker and fills its grid with the tags ScenePrefs loads. The constructor
 * inflates the panel layout, attaches SceneItemClickListener to the grid, then loads the tags. The
 * grid only gets an adapter when at least one tag exists. getSelectedScenes reads that adapter's
 * selection list.
 */
package com.ralrazo.scenelib.activity.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.data.ScenePrefs;

import java.util.ArrayList;

public class ScenePickerPanel {
	Context context;
	private View view;
	private GridView grid;
	private boolean hasScenes = false;
	/**
	 * This is created at field initialization, before the constructor body runs, so initView can
	 * attach it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SceneItemClickListener(this);
	RadioButton button;
	
	public ScenePickerPanel(Context context, RadioButton button) {
		this.context = context;
		this.button = button;
		// initView must run before loadScenes, which sets the adapter on the grid it creates.
		initView();
		initEmpty();
		loadScenes();
	}
	
	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.scene_tag_panel, null,
				false);
		grid = (GridView) view.findViewById(R.id.scene_list_grid);
		grid.setOnItemClickListener(itemClickListener);
	}
	
	private void loadScenes() {
		
		ArrayList scenes = new ArrayList();
		ScenePrefs prefs = ScenePrefs.getInstance(context);
		
		prefs.loadTags(scenes);
		if (scenes.size() > 0) {
			hasScenes = true;
			grid.setAdapter(new SceneTagAdapter(this, scenes));
		} else {
			hasScenes = false;
		}
	}
	
	private void initEmpty() {
		
	}
	
	public GridView getGrid() {
		return grid;
	}
	
	public View getView() {
		return view;
	}
	
	public ArrayList getSelectedScenes() {
		ArrayList selected = new ArrayList();
		
		if (grid.getAdapter() != null) {
			// Returns the adapter's own list, so later toggles show up in it. With no tags it is a
			// new empty list.
			selected = ((SceneTagAdapter)grid.getAdapter()).selected;
		}
		return selected;
	}
	
}
