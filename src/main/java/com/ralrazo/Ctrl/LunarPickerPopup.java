package com.ralrazo.Ctrl;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.ArrayWheelAdapter;

/**
 * Popup with one wheel (wv_ganzhi) over the sixty gan-zhi year names, 甲子 to 癸亥. The caller's
 * layout holds the wheel and its own buttons.
 */
public class LunarPickerPopup extends PopupWindow {
	static final String[] TIANGAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
	static final String[] DIZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
	private static final String[] GANZHI = new String[60];
	static {
		for (int i = 0; i < 60; i++)
			GANZHI[i] = TIANGAN[i % 10] + DIZHI[i % 12];
	}
	private final WheelView wheel;

	public LunarPickerPopup(View content, int width, int height, boolean focus) {
		super(content, width, height, focus);
		wheel = (WheelView) content.findViewById(R.id.wv_ganzhi);
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(content.getContext(), GANZHI);
		adapter.setTextColor(Color.BLACK);
		wheel.setViewAdapter(adapter);
		wheel.setCyclic(true);
		wheel.setVisibleItems(3);
	}

	/** Turns the wheel to the gan-zhi name; an unknown name leaves it where it is. */
	public void setValue(String ganZhi) {
		for (int i = 0; i < GANZHI.length; i++) {
			if (GANZHI[i].equals(ganZhi)) {
				wheel.setCurrentItem(i, false);
				return;
			}
		}
	}

	public String getSelectedValue() {
		return GANZHI[wheel.getCurrentItem()];
	}
}
