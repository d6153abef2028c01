/*
 * Wraps an NdSysMsgInfo for display. The display text is every tag's display text joined in order,
 * and each action tag also gets a TagAction from createAction. The accessors ending in 2 and the
 * status methods read and write through to the wrapped info, so the list and the detail panels
 * share one state. buildContent rebuilds only when displayText is null.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.entry.NdTag;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel {

	private NdSysMsgInfo info;
	private String displayText;
	private List actions;
	private Context context;
	
	public MessageViewModel(NdSysMsgInfo info, Context context) {
		this.info = info;
		this.context = context;
		buildContent();
	}
	
	/**
	 * displayText is cleared first, because buildContent skips the rebuild while a cached text
	 * exists.
	 */
	public void setContent2(String value) {
		displayText = null;
		info.getMsgContent().setContent(value);
		buildContent();
	}

	public List getTagList2() {
		return info.getMsgContent().getTagList();
	}
	
	public String getAppId2() {
		return String.valueOf(info.getAppInfo().getAppId());
	}

	public String getAppName2() {
		return info.getAppInfo().getAppName();
	}
	
	public String getCheckSum2() {
		return info.getAppInfo().getCheckSum();
	}
	
	public void setCheckSum2(String value) {
		info.getAppInfo().setCheckSum(value);
	}
	
	public boolean isStatus() {
		return info.isStatus();
	}
	
	public Context getContext() {
		return context;
	}
	
	public void markRead() {
		info.setStatus(true);
	}
	
	public String getSendTime() {
		return info.getSendTime();
	}
	
	public boolean hasActions() {
		return actions != null && actions.size() > 0;
	}
	
	/**
	 * The actions are cleared before the rebuild so they are not added twice. While displayText is
	 * already set, a call only empties the actions.
	 */
	public void buildContent() {
		if (actions != null) {
			actions.clear();
		}
		if (displayText == null) {
			List tagList = info.getMsgContent().getTagList();
			StringBuilder displayText = new StringBuilder();
			for (int i = 0, c = tagList.size(); i < c; i++) {
				// Display content and create corresponding action.
				NdTag tag = (NdTag)tagList.get(i);
				displayText.append(tag.getDisplayText());
				TagAction action = createAction(this, tag);
				if (action == null) {
					continue;
				}
				// The list is made only when the first action appears, so with no action tags
				// getActions returns null and hasActions is false.
				if (actions == null) {
					actions = new ArrayList();
				}
				actions.add(action);
			}
			if (displayText.length() > 0) {
				this.displayText = displayText.toString();
			}
			// Tags "Hi " and "there" give "Hi there"; with no tags, or only empty texts, the
			// result is "".
			if (this.displayText == null) {
				this.displayText = "";
			}
		}
	}

	public String getDisplayText() {
		return displayText;
	}
	
	public List getActions() {
		return actions;
	}

	/**
	 * Maps a tag's command id to an action: 4 gives OpenLinkAction, 2 gives AppNameAction and 1
	 * gives ClickableTitleAction. Tags that are not actions, and any other id including 101 and
	 * 102, give null.
	 */
	private static TagAction createAction(MessageViewModel model, 
			NdTag tag) {
		
		if (!tag.isAction()) {
			return null;
		}
		
		TagAction action = null;
		switch(tag.getCmdId()) {
		// Open link.
		case 4:
			action = new OpenLinkAction(model, tag);
			break;
			// Application name.
		case 2:
			action = new AppNameAction(model, tag);
			break;
			// Clickable title
		case 1:
			action = new ClickableTitleAction(model, tag);
			break;
		case 101:
			List params = tag.getParams();
			if (params.size() <= 0) {
				break;
			}
			// A first parameter that is not numeric throws NumberFormatException out of
			// buildContent and so out of the constructor.
			int btnId = Integer.parseInt((String)params.get(0));
			if (btnId == 1) {
				
			} else if (btnId == 2) {
			}
			break;
		case 102:
			break;
		}
		return action;
	}

}
