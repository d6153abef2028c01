/*
 * Builds the action for tags with command id 4. Each render reads the tag's first parameter and,
 * when there is one, passes it to WebPayView.setOrderSerial.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdTag;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class OpenLinkAction extends TagAction {

	private String link;
	
	public OpenLinkAction(MessageViewModel model, NdTag tag) {
		super(model, tag);
	}

	/**
	 * link stays as it was when the parameter list is null or empty.
	 */
	private void loadLink() {
		List params = tag.getParams();
		if (params == null || params.size() < 1) {
			return;
		}	
		link = (String)params.get(0);
	}
	
	@Override
	public void render(NdFrameInnerContent content) {
		loadLink();
		if (link != null) {
			WebPayView.setOrderSerial(link);
		}
	}
}
