/*
 * Builds and pushes the RemoteViews for one provider. updateViews picks the layout and wires click
 * intents from provider.index, and applySkinImage later sets the background on the same
 * RemoteViews. So setContextAndId and updateViews must run first. Both push to every instance of
 * the provider's component, not to widgetId alone.
 */
package com.ralrazo.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralrazo.UI.R;
import com.ralrazo.Widget.skin.SkinManager;

class WidgetViewUpdater implements WidgetUpdateCallback {
	private RemoteViews remoteViews;
	private int widgetId;
	private Context context;
	final WidgetBaseProvider provider;
	
	WidgetViewUpdater(WidgetBaseProvider provider) {
		this.provider = provider;
	}

	/**
	 * Each view gets its own request code, so it gets its own PendingIntent; with
	 * FLAG_UPDATE_CURRENT, a shared code on equal intents would let one view's extras replace
	 * another's. FLAG_IMMUTABLE is required when targeting Android 12 and later.
	 */
	private void setClickIntent(int rId, Intent intent, int requestCode) {
		// the maps build their intents without a context: address this app's receiver
		intent.setClassName(context, intent.getComponent().getClassName());
		PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(rId, pIntent);
	}

	public void updateViews() {// 注册各种事件
		String pakName = context.getPackageName();
		try {
			// Index 0 and 2 use the 4x1 layout with codes 0–2. Index 1, 3 and any other value use
			// the 4x2 layout with codes 3–7. Index 0 and 1 read sizeMap; the others read alphaMap.
			if (provider.index == 0) {
				remoteViews = new RemoteViews(pakName, R.layout.calendar_widget_4x1_0);
				setClickIntent(R.id.llParentLayout, WidgetBaseProvider.sizeMap.get(R.id.llParentLayout), 0);
				setClickIntent(R.id.tvCalendar4x1_01, WidgetBaseProvider.sizeMap.get(R.id.tvCalendar4x1_01), 1);
				setClickIntent(R.id.tvCalendar4x1_03, WidgetBaseProvider.sizeMap.get(R.id.tvCalendar4x1_03), 2);
			} else if (provider.index == 1) {
				remoteViews = new RemoteViews(pakName, R.layout.calendar_widget_4x2_0);
				setClickIntent(R.id.llParentLayout2, WidgetBaseProvider.sizeMap.get(R.id.llParentLayout2), 3);
				setClickIntent(R.id.tvCalendar4x2_01, WidgetBaseProvider.sizeMap.get(R.id.tvCalendar4x2_01), 4);
				setClickIntent(R.id.iv_location, WidgetBaseProvider.sizeMap.get(R.id.iv_location), 5);
				setClickIntent(R.id.iv_rain, WidgetBaseProvider.sizeMap.get(R.id.iv_rain), 6);
				setClickIntent(R.id.iv_add, WidgetBaseProvider.sizeMap.get(R.id.iv_add), 7);
			} else if (provider.index == 2) {
				remoteViews = new RemoteViews(pakName, R.layout.calendar_widget_4x1_0);
				setClickIntent(R.id.llParentLayout, WidgetBaseProvider.alphaMap.get(R.id.llParentLayout), 0);
				setClickIntent(R.id.tvCalendar4x1_01, WidgetBaseProvider.alphaMap.get(R.id.tvCalendar4x1_01), 1);
				setClickIntent(R.id.tvCalendar4x1_03, WidgetBaseProvider.alphaMap.get(R.id.tvCalendar4x1_03), 2);
			} else {
				remoteViews = new RemoteViews(pakName, R.layout.calendar_widget_4x2_0);
				setClickIntent(R.id.llParentLayout2, WidgetBaseProvider.alphaMap.get(R.id.llParentLayout2), 3);
				setClickIntent(R.id.tvCalendar4x2_01, WidgetBaseProvider.alphaMap.get(R.id.tvCalendar4x2_01), 4);
				setClickIntent(R.id.iv_location, WidgetBaseProvider.alphaMap.get(R.id.iv_location), 5);
				setClickIntent(R.id.iv_rain, WidgetBaseProvider.alphaMap.get(R.id.iv_rain), 6);
				setClickIntent(R.id.iv_add, WidgetBaseProvider.alphaMap.get(R.id.iv_add), 7);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppWidgetManager.getInstance(context).updateAppWidget(provider.getComponentName(context), remoteViews);
	}

	public void setContextAndId(Context context,
			int widgetId) {
		this.context = context;
		this.widgetId = widgetId;
	}

	/**
	 * A path is parsed as a Uri with no scheme. A null or empty name shows the failure label and
	 * the built-in background, using the 4x1 image for index 0 or 2. Always returns true.
	 */
	public boolean applySkinImage(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			Uri uri = Uri.parse(fileName);
			remoteViews.setImageViewUri(R.id.llBackGround, uri);
			remoteViews.setTextViewText(R.id.widget_loading_fail_flag, "");
		} else { // 使用默认的背景图片
			remoteViews.setTextViewText(R.id.widget_loading_fail_flag, "皮肤载入失败");
			if (provider.index == 0 || provider.index == 2)
				remoteViews.setImageViewResource(R.id.llBackGround, R.drawable.widget_4_1_default_bg);
			else
				remoteViews.setImageViewResource(R.id.llBackGround, R.drawable.widget_4_2_default_bg);
		}
		AppWidgetManager.getInstance(context).updateAppWidget(provider.getComponentName(context), remoteViews);
		return true;
	}
	
	/**
	 * Relies on setContextAndId having stored the context and id.
	 */
	public SkinManager getWidgetData(){
		return provider.renderWidget(context, widgetId);
	}

	/**
	 * An index outside sizeNames throws ArrayIndexOutOfBoundsException.
	 */
	public String getSkinKey() {
		return "widget_" + WidgetBaseProvider.sizeNames[provider.index];
	}
}
