/*
 * A static, process-wide event bus keyed by int type. Two registries hold weak references:
 * observers get onObservedEvent and listeners get onEvent. dispatch checks that the event's
 * getType equals the type, calls every live observer, then every live listener, and logs each
 * listener's time and the total. post sends a type with null data.
 */
package com.telmemex.assistant.mobile.market.config;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventBus {
	private static Map pendingEvents = new HashMap();
	private static Map stickyEvents = new HashMap();
	private static Map observers = new HashMap();
	private static Map listeners = new HashMap();
	
	public static void post(int type) {
		dispatch(type, (BaseEvent) null);
	}
	
	public static void addListener(int type, EventListener listener) {
		ArrayList<WeakReference<EventListener>> list = (ArrayList<WeakReference<EventListener>>) listeners.get(type);
		// A list is created on the first registration for a type.
		if(list == null) {
			list = new ArrayList<WeakReference<EventListener>>();
		} 
		
		// A weak reference, so registering does not keep a listener alive; collected entries are
		// skipped on dispatch.
		WeakReference<EventListener> ref = new WeakReference<EventListener>(listener);
		if(list.contains(ref)) return;
		list.add(ref);
		listeners.put(type, list);
	}
	
	public static void dispatch(int type, BaseEvent data) {
		// Null data passes the check, so handlers must accept null.
		if(data != null) {
			if(data.getType() !=type) {
				throw new RuntimeException("事件类型数据不匹配");
			}
		}
		long t0 = System.currentTimeMillis();
		/* 以观察者方式处理这个事件 */
		ArrayList<WeakReference<EventListener2>> list = (ArrayList<WeakReference<EventListener2>>) observers.get(type);
		if(list !=null) {
			for(int i=0;i<list.size();i++) {
				EventListener2 listener = list.get(i).get();
				if(listener !=null) {
					listener.onObservedEvent(type, data);
				}
			}
		}
		
		/* 以监听器方式处理这个事件 */
		ArrayList<WeakReference<EventListener>> list2 = (ArrayList<WeakReference<EventListener>>) listeners.get(type);
			
		if(list2 !=null) {
			for(int i=0;i<list2.size();i++) {
				EventListener listener = list2.get(i).get();
				if(listener !=null) {
					long t1 = System.currentTimeMillis();
					listener.onEvent(type, data);
					long t2 = System.currentTimeMillis();
					LogUtil2.debug("SystemEvent", "listener " + listener.getClass().getName() + ":" + (t2-t1));
				}
			}
		}
		
		LogUtil2.debug("SystemEvent", "tatal:" + (System.currentTimeMillis()-t0));
	}
	
	/**
	 * There is no duplicate check, so an observer added twice is called twice per dispatch.
	 */
	public static void addObserver(int type, EventListener2 observer) {
		ArrayList<WeakReference<EventListener2>> list = (ArrayList<WeakReference<EventListener2>>) observers.get(type);
		if(list == null) {
			list = new ArrayList<WeakReference<EventListener2>>();
		} 
		
		list.add(new WeakReference<EventListener2>(observer));
		
		observers.put(type, list);
	}
	
	/**
	 * Removes only the first entry holding this same instance; an unknown type is a no-op.
	 */
	public static void removeListener(int type, EventListener listener) {
		ArrayList<WeakReference<EventListener>> list = (ArrayList<WeakReference<EventListener>>) listeners.get(type);
		if(list !=null) {
			for(int j=0;j<list.size();j++) {
				EventListener registered = list.get(j).get();
				if(registered == listener) {
					list.remove(j);
					return;
				}
			}
		}
	}
}
