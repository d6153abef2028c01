/*
 * Base class for an action built from one NdTag of a message. It keeps the model and the tag, uses
 * the tag's display text as the default label, and leaves render to subclasses.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdTag;
import com.nd.commplatform.widget.NdFrameInnerContent;

public abstract class TagAction {

	protected MessageViewModel model;
	protected NdTag tag;
	
	public TagAction(MessageViewModel model, NdTag tag) {
		this.model = model;
		this.tag = tag;
	}
	
	public abstract void render(NdFrameInnerContent content);
	
	public String getText() {
		return tag.getDisplayText();
	}
	
}
