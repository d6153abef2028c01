/*
 * Builds the action for tags with command id 1. Unlike AppNameAction, it reads its parameter
 * lazily inside render, so param is null until render is first called. Its label comes from the
 * sysMsgTitleAction string resource.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdTag;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class ClickableTitleAction extends TagAction {

	private String param;
	
	public ClickableTitleAction(MessageViewModel model, NdTag tag) {
		super(model, tag);
	}

	/**
	 * Sets param from the first tag parameter. It leaves param unchanged when the list is null or
	 * empty.
	 */
	private void loadParam() {
		List params = tag.getParams();
		if (params == null || params.size() < 1) {
			return;
		}	
		param = (String)params.get(0);
	}
	
	@Override
	public String getText() {
		String text = super.getText();
		Context context = model.getContext();
		String appName = context.getString(StringRes.sysMsgTitleAction, text);
		return appName;
	}
	
	@Override
	public void render(NdFrameInnerContent content) {
		// Each render call reads the first parameter again before branching on it.
		loadParam();
		if (param == null) {
			
		} else {
			
		}
	}
	
}
