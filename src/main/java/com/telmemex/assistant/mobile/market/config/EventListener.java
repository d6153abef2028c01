/*
 * Callback through which the EventBus hands an event and its type to a listener.
 */
package com.telmemex.assistant.mobile.market.config;

/** Receives the events of the types it was added for (EventBus.addListener). */
public interface EventListener {
	void onEvent(int type, BaseEvent event);
}
