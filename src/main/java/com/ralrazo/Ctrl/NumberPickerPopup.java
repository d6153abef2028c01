package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.ArrayWheelAdapter;

/**
 * Bottom popup with one wheel over the values given; both buttons go to the listener, which reads
 * getSelectedIndex on "OK" (apply_button) and closes the popup.
 */
public class NumberPickerPopup extends PopupWindow implements View.OnClickListener {
	private final View contentView;
	private final WheelView wheel;
	private Object[] values = new Object[0];
	private View.OnClickListener listener;

	public NumberPickerPopup(Context context, boolean focusable) {
		this(LayoutInflater.from(context).inflate(R.layout.number_picker_pop, null, false), focusable);
	}

	private NumberPickerPopup(View content, boolean focusable) {
		super(content, -1, -2, focusable);
		contentView = content;
		setFocusable(true);
		setBackgroundDrawable(content.getResources().getDrawable(R.drawable.bg_popbottom_bar));
		wheel = (WheelView) content.findViewById(R.id.wv_number);
		wheel.setVisibleItems(3);
		content.findViewById(R.id.apply_button).setOnClickListener(this);
		content.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void setValues(Object[] values) {
		this.values = values == null ? new Object[0] : values;
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(contentView.getContext(), this.values);
		adapter.setTextColor(Color.BLACK);
		wheel.setViewAdapter(adapter);
	}

	public void setSelection(int index) {
		if (index >= 0 && index < values.length)
			wheel.setCurrentItem(index, false);
	}

	/** The listener gets both buttons' clicks (the apply button has id apply_button) and closes the popup. */
	public void setOnSelectedListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public int getSelectedIndex() {
		return wheel.getCurrentItem();
	}

	public void onClick(View v) {
		if (listener != null)
			listener.onClick(v);
		else
			dismiss();
	}
}
