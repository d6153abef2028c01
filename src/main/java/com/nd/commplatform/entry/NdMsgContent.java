/*
 * Holds message text and the tag list that NdTag.parse builds from it.
 */
package com.nd.commplatform.entry;

import java.util.List;

public class NdMsgContent {

	private List tags;
	private String content; /* 消息体内容 */

	public String getContent() {
		return content;
	}

	public List getTagList() {
		return tags;
	}

	/**
	 * Tags are parsed again on every set so they match the current content.
	 */
	public void setContent(String obj) {
		/* 同时设置tag信息 */
		content = obj;
		tags = NdTag.parse(content);
	}
}
