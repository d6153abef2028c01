/*
 * Builds the action for tags with command id 2, as chosen by MessageViewModel.createAction. The
 * constructor reads the tag's first parameter right away. getText wraps the tag's display text in
 * the sysMsgAppAction string resource.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdTag;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class AppNameAction extends TagAction {

	private String param;
	
	public AppNameAction(MessageViewModel model, NdTag tag) {
		super(model, tag);
		loadParam();
	}
	
	/**
	 * param stays null when the parameter list is null or empty. Any parameters after the first
	 * are ignored.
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
		// The tag's display text is the single format argument of the resource string.
		String appName = context.getString(StringRes.sysMsgAppAction, text);
		return appName;
	}
	
	@Override
	public void render(NdFrameInnerContent content) {
		if (param == null) {
			
		} else {
			
		}
	}

}
