/*
 * An event of type 4 carrying a text and a flag; SoftListAdapter redraws its whole list when the
 * flag is true.
 */
package com.telmemex.assistant.mobile.market.config;

/**
 * 一个携带String数据的EvenBus事件
 */
public class FlaggedStringEvent implements BaseEvent {
	public String text;
	public boolean flag;

	@Override
	public int getType() {
		return 4;
	}

}
