/*
 * Builds the load-more footer under a ListBuilder's list view and drives paging from it. The
 * constructor inflates the footer, attaches it and creates a LoadMoreListAdapter. It may also load
 * the first page, then installs a FooterScrollListener and reports the initial items. The scroll
 * listener later calls loadNextPage when the user reaches the end. Footer, listener and loads all
 * share the host's CacheConfig, whose loadingMore flag and pageIndex keep requests in step.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.IxleTix.common.util.StringUtil2;
import com.IxleTix.xp.Item;
import com.IxleTix.xp.config.Config;
import com.IxleTix.xp.net.ListParams;
import com.IxleTix.xp.report.ReportRequest;
import com.IxleTix.xp.report.ReportRequestBuilder;
import com.IxleTix.xp.report.ReportSender;
import com.IxleTix.xp.resources.AnimResIds;
import com.IxleTix.xp.resources.ContainerResIds;
import com.IxleTix.xp.resources.ViewResIds;

class ListFooter {
	final ListBuilder host;
	private ListView listView;
	
	TextView updateText;
	ImageView arrowView;
	
	View footerView;
	CheckableListHolder loader;
	
	public ListFooter(ListBuilder host,ListView listView,ListParams params){
		
		this.host=host;
		this.listView=listView;
		
		initViews();
		
		// Timing slots 2 and 3 of the cache config bracket the footer setup, and the second is
		// taken just before the report is built.
		host.cacheConfig.timings[2]=System.currentTimeMillis();
		footerView.setVisibility(View.VISIBLE);
		host.listView.addFooterView(footerView);
		
		loader=new LoadMoreListAdapter(this,
				host.listView,
				host.context, 
				ContainerResIds.getContainerBanner(host.context), false, 
				host.items, 
				8,
				host.cacheConfig, 
				host);
		// When params are given, they are applied to the adapter before any page is requested.
		if(params!=null)loader.refreshState(params);
		// The first page is loaded here only when Config.loadOnInit is false.
		if(!Config.loadOnInit)host.loadFirstPage();
		
		FooterScrollListener footerListener=new FooterScrollListener(this,host.cacheConfig);
		if(host.listView!=null){
			host.listView.setOnScrollListener(footerListener);
			// Resets the page counter, so the first loadNextPage call requests page 2: 0 is raised
			// to 1, then incremented.
			host.cacheConfig.pageIndex=0;
		}
		
		host.cacheConfig.timings[3]=System.currentTimeMillis();
		// Reports action 0 at position 0 with the items held at this point, keyed by the cache key
		// and the current sort and list types; the sender is given no callback.
		ReportRequest report=new ReportRequestBuilder(host.context)
				.setAction(0)
				.setPosition(0)
				.setCacheKey(host.cacheConfig.getCacheKey())
				.setPageTag(host.pageTag)
				.setPageName(host.pageName)
				.setItems(host.items.toArray(new Item[0]))
				.setSortType(host.cacheConfig.sortType)
				.setListType(host.cacheConfig.listType)
				.build();
		
		new ReportSender(host.context).send(report,null);
	}
	
	/**
	 * Inflates the footer with no parent and shows the update-time text. The progress image stays
	 * hidden until scrolling reveals it. The progress animation is stored on the host, where
	 * FooterScrollListener reads it.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView=inflater.inflate(ContainerResIds.getContainerBannerMore(host.context),null);
		
		updateText=(TextView) footerView.findViewById(ViewResIds.getBannerMoreTxt(host.context));
		SpannableString txt=buildUpdateText();
		updateText.setText(txt);
		
		arrowView=(ImageView) footerView.findViewById(ViewResIds.getPb(host.context));
		arrowView.setVisibility(View.GONE);
		host.footerAnimation=AnimationUtils.loadAnimation(host.context, AnimResIds.getProgressBar(host.context));
	}
	
	/**
	 * Marks a load as in progress so the scroll listener won't start another, then advances the
	 * page: an index of 0 or 1 becomes 2, and 3 becomes 4. PageLoadCallback receives the result.
	 */
	final void loadNextPage(){
		PageLoadCallback callback=new PageLoadCallback(this);
		host.cacheConfig.loadingMore=true;
		if(host.cacheConfig.pageIndex<1)host.cacheConfig.pageIndex=1;
		host.cacheConfig.pageIndex++;
		host.cacheConfig.load(host.context, callback);
	}
	
	/**
	 * The label's first four characters keep the default style. The time that follows is drawn in
	 * gray at 12sp, converted to pixels for the display's density.
	 */
	final SpannableString buildUpdateText(){
		String tag0="更新于:     ";
		String tag=tag0+StringUtil2.getUpdateTime();
		
		SpannableString ss = new SpannableString(tag);
		
		float txtSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, host.context.getResources().getDisplayMetrics());
		
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) txtSize);  
		ss.setSpan(ass, 4, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//改变部分字符的字体大小  
		
		ForegroundColorSpan fcs=new ForegroundColorSpan(Color.GRAY);
		ss.setSpan(fcs, 4, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//增加部分字符的前景色
		
		return ss;
	}
}
