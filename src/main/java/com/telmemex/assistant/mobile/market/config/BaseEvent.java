/*
 * Contract of events carried by the EventBus, each naming its own type.
 */
package com.telmemex.assistant.mobile.market.config;

/** An event the EventBus carries; its type must match the type it is posted under. */
public interface BaseEvent {
	int getType();
}
