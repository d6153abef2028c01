/*
 * An event of type 1 carrying one text; SoftListAdapter compares the text to app identifiers.
 */
package com.telmemex.assistant.mobile.market.config;

/**
 * 一个携带String数据的EvenBus事件
 */
public class StringEvent implements BaseEvent {
	public String text;

	@Override
	public int getType() {
		return 1;
	}

}
