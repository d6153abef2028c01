/*
 * Prebuilt table that maps each of the five clickable view ids of the 4x3 widget to a refresh
 * Intent made by WidgetUtils for that id, named by the 4x3 provider's class.
 * AstroWidgetProvider_4x3 reads these and retargets them when it binds clicks.
 */
package com.ralrazo.Widget.astro;

import android.util.SparseArray;

import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetUtils;

class ClickIntentTable extends SparseArray {

	ClickIntentTable() {
		String cls = AstroWidgetProvider_4x3.class.getName();
		this.put(R.id.main_wdg_home_layout_date, WidgetUtils
				.createAstroRefreshIntent(R.id.main_wdg_home_layout_date, cls));
		this.put(
				R.id.main_wdg_home_layout_cityweather,
				WidgetUtils.createAstroRefreshIntent(
						R.id.main_wdg_home_layout_cityweather, cls));
		this.put(R.id.main_wdg_line_huangli, WidgetUtils
				.createAstroRefreshIntent(R.id.main_wdg_line_huangli, cls));
		this.put(R.id.main_wdg_home_layout_huangli, WidgetUtils
				.createAstroRefreshIntent(R.id.main_wdg_home_layout_huangli,
						cls));
		this.put(R.id.main_wdg_home_text_today_fortune, WidgetUtils
				.createAstroRefreshIntent(
						R.id.main_wdg_home_text_today_fortune, cls));
	}
}
