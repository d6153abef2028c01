/*
 * Second callback through which the EventBus hands events to observers.
 */
package com.telmemex.assistant.mobile.market.config;

/** An observer the EventBus calls before its listeners (EventBus.addObserver). */
public interface EventListener2 {
	void onObservedEvent(int type, BaseEvent event);
}
