/*
 * Owns a CacheConfig, creating one when none is passed, and fixes it to 7 items per page. It
 * builds a new ListBuilder for the given container and list view on each show call.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.net.ListParams;

public class ListManager {
	private String tag=ListManager.class.getName();
	ViewConfig pageAdapter=null;
	HeaderHelper headerHelper=null;
	private ListState state=null;
	private LoadDelay scrollHelper=null;
	private IconConfig iconConfig=null;
	Context context;
	private CacheConfig config;
	
	public ListManager(Context context,CacheConfig cacheDelegate){
		this.context=context;
		if(cacheDelegate==null)config=new CacheConfig();
		else this.config=cacheDelegate;
		// This overrides any page size already set on a passed-in config.
		config.pageSize=7;
	}
	
	public void show(ViewGroup container, ListView listView){
		showWithParams(container,listView,null);
	}
	
	public void showWithParams(ViewGroup container, ListView listView,ListParams params){
		// Only the context, config, params and icon config reach the builder.
		new ListBuilder(context,container,listView,config,params,null,iconConfig);
	}
}
