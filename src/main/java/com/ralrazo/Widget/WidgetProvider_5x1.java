/*
 * Provider for the 5x1 widget, reporting size index 2. Its static update thread and SkinManager
 * are shared by every instance of this class and kept apart from the other sizes' copies.
 */
package com.ralrazo.Widget;

import android.content.ComponentName;
import android.content.Context;

import com.ralrazo.Widget.skin.SkinManager;

public class WidgetProvider_5x1 extends WidgetBaseProvider {

	private static WidgetUpdateThread updateThread = null;

	private static SkinManager renderer = null;

	@Override
	protected int getSizeIndex() {
		return 2;
	}

	@Override
	protected ComponentName getComponentName(Context context) {
		return new ComponentName(context, WidgetProvider_5x1.class);
	}
	
	@Override
	protected void setUpdateTask(WidgetUpdateThread updateTask) {
		updateThread = updateTask; 
	}
	
	@Override
	protected WidgetUpdateThread getUpdateTask() {
		return updateThread;
	}
	
	@Override
	protected SkinManager createRenderer(){
		// Created lazily on the first call, then reused for the life of the process.
		if (renderer == null){
			renderer = new SkinManager();
		}
		return renderer;
	};

} // 5x1
