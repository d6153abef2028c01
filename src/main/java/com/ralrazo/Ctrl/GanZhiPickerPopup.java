package com.ralrazo.Ctrl;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.ArrayWheelAdapter;
import thirdParty.WheelView.OnWheelScrollListener;

/**
 * Festival popup: one wheel for the kind (wv_holiday_group: 0 traditional festivals, 1 solar
 * terms, 2 other festivals, the groups of the calendar's festival lookup) and one for the
 * festival of that kind (wv_holiday_name).
 */
public class GanZhiPickerPopup extends PopupWindow implements OnWheelScrollListener {
	static final String[] GROUPS = {"传统节日", "二十四节气", "公历节日"};
	static final String[][] NAMES = {
		{"春节", "元宵节", "寒食节", "姊妹节", "端午节", "龙船节", "火把节", "七夕情人节", "中元节", "中秋节", "重阳节", "苗年", "下元节", "腊八节", "小年", "除夕"},
		{"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"},
		{"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节", "香港回归纪念日", "中共诞辰", "国庆节", "辛亥革命纪念日", "彝族年", "平安夜", "圣诞节", "感恩节"}};
	private final View contentView;
	private final WheelView groupWheel;
	private final WheelView nameWheel;

	public GanZhiPickerPopup(View content, int width, int height, boolean focus) {
		super(content, width, height, focus);
		contentView = content;
		groupWheel = (WheelView) content.findViewById(R.id.wv_holiday_group);
		nameWheel = (WheelView) content.findViewById(R.id.wv_holiday_name);
		bind(groupWheel, GROUPS);
		groupWheel.addScrollingListener(this);
		bind(nameWheel, NAMES[0]);
	}

	private void bind(WheelView wheel, String[] items) {
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(contentView.getContext(), items);
		adapter.setTextColor(Color.BLACK);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(3);
	}

	/** Turns the wheels to the festival of that name; an unknown name leaves them. */
	public void setValue(String name) {
		for (int g = 0; g < NAMES.length; g++) {
			for (int i = 0; i < NAMES[g].length; i++) {
				if (NAMES[g][i].equals(name)) {
					groupWheel.setCurrentItem(g, false);
					bind(nameWheel, NAMES[g]);
					nameWheel.setCurrentItem(i, false);
					return;
				}
			}
		}
	}

	/** The kind of the picked festival, as the festival lookup numbers it. */
	public int getSelectedValue() {
		return groupWheel.getCurrentItem();
	}

	public String getSelectedText() {
		String[] names = NAMES[groupWheel.getCurrentItem()];
		return names[Math.min(nameWheel.getCurrentItem(), names.length - 1)];
	}

	public void onScrollingStarted(WheelView wheel) {
	}

	public void onScrollingFinished(WheelView wheel) {
		bind(nameWheel, NAMES[groupWheel.getCurrentItem()]);
		nameWheel.setCurrentItem(0, false);
	}
}
