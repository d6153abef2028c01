/*
 * Base class for actions that name their command by a string key built from the tag, plus a
 * resolved flag that subclasses set and read.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdTag;

import java.util.List;

public abstract class CommandAction extends TagAction {

	protected String commandKey;
	protected boolean resolved = false;
	
	public CommandAction(MessageViewModel model, NdTag tag) {
		super(model, tag);
	}
	
	protected void setResolved(boolean resolved) {
		this.resolved = resolved;
	}
	
	/**
	 * Builds the key once and then caches it. Command id 101 with params "1" and "x" gives
	 * "101|1|x", and with no params gives "101". getParams must not return null here, because it
	 * is used without a check.
	 */
	protected void buildCommandKey() {
		if (commandKey == null) {
			StringBuilder commandKey = new StringBuilder();
			commandKey.append(String.valueOf(tag.getCmdId()));
			List params = tag.getParams();
			for (int i = 0, c = params.size(); i < c; i++) {
				commandKey.append("|").append((String)params.get(i));
			}
			this.commandKey = commandKey.toString();
		}
	}
	
	protected boolean isResolved() {
		return resolved;
	}
	
}
