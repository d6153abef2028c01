/*
 * Holds delay-load settings (whether delay is on, a timeout and a start time) and formats them as
 * name=value text.
 */
package com.IxleTix.xp.view;

public class LoadDelay {
	private boolean isDelay; //是否开启了延迟加载
	private long timeout; //加载的超时时间
	private long startTime; //开始计时的起始时间
	
	@Override
	public String toString() {
		StringBuilder sb=new StringBuilder();
		sb.append("isDelay=").append(isDelay);
		sb.append("  timeout=").append(timeout);
		sb.append(" startTime=").append(startTime);
		
		return sb.toString();
	}
}
