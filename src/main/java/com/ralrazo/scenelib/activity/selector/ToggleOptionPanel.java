/*
 * Shows an on/off radio group whose choice is kept in checked by ToggleCheckListener and reflected
 * on the supplied button. Both start out on before the user picks anything.
 */
package com.ralrazo.scenelib.activity.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrazo.scenelib.R;

public class ToggleOptionPanel {
	/**
	 * Only ever set to true or false, so getChecked never returns null.
	 */
	Boolean checked = true;
	private Context context;
	private View view;
	private RadioGroup radioGroup;
	
	RadioButton button;
	
	public ToggleOptionPanel(Context context, RadioButton button) {
		this.context = context;
		this.button = button;
		this.button.setSelected(true);
		initView();
		resetChecked();
	}
	
	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.toggle_panel, null,
				false);
		radioGroup = (RadioGroup) view.findViewById(R.id.status_radio_group);
		radioGroup.setOnCheckedChangeListener(new ToggleCheckListener(this));
	}
	
	private void resetChecked() {
		checked = true;
	}

	public Boolean getChecked() {
		return checked;
	}

	public View getView() {
		return view;
	}
}
