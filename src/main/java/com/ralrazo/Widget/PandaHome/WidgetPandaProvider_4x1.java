/*
 * Supplies the 4x1 layout, preview image, skin model and update thread to the base provider,
 * selecting index 0 of its size tables.
 */
package com.ralrazo.Widget.PandaHome;

import com.ralrazo.Widget.WidgetUpdateThread;
import com.ralrazo.Widget.skin.SkinManager;
import com.torlenor.weather.R;

public class WidgetPandaProvider_4x1 extends WidgetPandaBaseProvider 
{
	/**
	 * These are static because Android creates a new receiver instance for each broadcast, so the
	 * running thread and the loaded skin are kept across instances.
	 */
	private static WidgetUpdateThread updateTask;
	private static SkinManager widgetModel;
	
	public WidgetPandaProvider_4x1()
	{
		widgetType = 0;
	}

	protected int getLayoutId()
	{
		return R.id.panda_widget_4x1_layout;
	}

	protected WidgetUpdateThread getUpdateTask()
	{
		return updateTask;
	}

	protected int getPreviewIcon()
	{
		return R.drawable.loading_bg4x1;
	}

	protected SkinManager getWidgetModel()
	{
		if(null == widgetModel)
			widgetModel = new SkinManager();
		return widgetModel;
	}

	protected void setUpdateTask(WidgetUpdateThread updateThread)
	{
		updateTask = updateThread;
	}
}
