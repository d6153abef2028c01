/*
 * Bar chart view: it inflates a layout with a title, a subtitle, a bar row and a label row, and
 * subclasses feed it through bind. setHighlight and setChartData only store values. The drawing is
 * posted to the bar container, so it runs later on the UI thread, after layout has given the
 * container a height.
 */
package com.ralrazo.UI.fortune;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.nd.calendar.util.ComfunHelp;

public class FortuneChartView {

	protected Context context;

	private View rootView;

	private TextView titleText;

	private TextView subtitleText;

	private LinearLayout barContainer;

	private LinearLayout labelContainer;

	private int normalColor = 0xffffd6cf;

	private int highlightColor = 0xffee8676;

	private int labelColor = 0xffee8676;

	private int[] chartValues;

	private String[] chartLabels;

	/**
	 * -1 means no bar is highlighted; it is read only when drawChart runs, so set it before
	 * setChartData.
	 */
	private int highlightIndex = -1;

	public FortuneChartView(Context context) {
		super();
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fortune_chart_view, null, false);
		titleText = (TextView) rootView.findViewById(R.id.tv_chart_title);
		subtitleText = (TextView) rootView
				.findViewById(R.id.tv_chart_subtitle);
		barContainer = (LinearLayout) rootView.findViewById(R.id.lt_bar);
		labelContainer = (LinearLayout) rootView.findViewById(R.id.lt_label);
	}

	public View getView() {
		return rootView;
	}

	public void setHighlight(int index) {
		highlightIndex = index;
	}

	public void bind(Object object) {
	}

	public void setTitleAndSubtitle(String title, String subtitle) {
		titleText.setText(title);
		subtitleText.setText(subtitle);
	}
	
	/**
	 * Null arrays, or arrays of different lengths, are ignored silently, leaving the previous
	 * chart on screen.
	 */
	public void setChartData(int[] values, String[] labels) {
		if (values == null || labels == null) {
			return;
		}
		if (values.length != labels.length) {
			return;
		}
		chartValues = values;
		chartLabels = labels;
		barContainer.post(new FortuneRefreshTask(this));
	}
	
	void drawChart() {
		barContainer.removeAllViews();
		labelContainer.removeAllViews();
		final int len = chartValues.length;
		final int maxHeight = barContainer.getHeight();
		final int minHeight = 8;
		// Despite its name this is the height range above the 8px floor. A value v on a 0–100
		// scale gives v*(H-8)/100+8 pixels, so with H=208 a value of 50 gives 108, 0 gives 8 and
		// 100 fills the container.
		final int parentWidth = maxHeight - minHeight;
		final int width = ComfunHelp.dip2px(8);
		final int margin = ComfunHelp.dip2px(8);
		final int tagWidth = width * 5;
		for (int i = 0; i < len; i++) {
			View bar = new View(context);
			int barHeight = chartValues[i] * parentWidth / 100 + minHeight;
			LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(width, barHeight);
			barParams.setMargins(margin, 0, margin, 0);
			if (highlightIndex >= 0 && highlightIndex == i) {
				bar.setBackgroundColor(highlightColor);
			} else {
				bar.setBackgroundColor(normalColor);
			}
			bar.setLayoutParams(barParams);
			barContainer.addView(bar);
			// 每隔一个柱子显示一个标签
			if ((i + 1) % 2 != 0) {
				TextView label = new TextView(context);
				LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(tagWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i > 0) {
					labelParams.rightMargin = margin;
					label.setGravity(Gravity.CENTER);
				}
				label.setLayoutParams(labelParams);
				label.setTextColor(labelColor);

				label.setSingleLine(true);
				label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				label.setMarqueeRepeatLimit(-1);
				label.setText(chartLabels[i]);
				label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				labelContainer.addView(label);
			}
		}
	}

}
