/*
 * A RelativeLayout that wraps an inflated ListView and owns a PagedListPresenter and a PageConfig,
 * both made in the constructor. Subclasses hand in an adapter through attachAdapter, which sets up
 * the presenter and loads the first data. refresh and destroy pass straight to the presenter.
 * content holds the host panel for subclasses to use.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class MessageListView extends RelativeLayout {

	protected PagedListPresenter presenter;
	protected PageConfig pageConfig;
	private ListView listView;
	
	protected NdFrameInnerContent content;

	public MessageListView(Context context) {
		super(context);
		presenter = new PagedListPresenter();
		pageConfig = new PageConfig();
		initListView();
	}

	private void initListView(){
		LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the layout params from the XML, so explicit fill-parent
		// params are given to addView.
		listView = (ListView) inflater.inflate(LayoutRes.listView,
				null);
		addView(listView, new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	public final void destroy() {
		if (presenter != null) {
			presenter.release();
		}
	}

	public void setContent(NdFrameInnerContent content) {
		this.content = content;
	}
	
	/**
	 * Must be called before refresh has any data to reload. init has to come before load, so the
	 * presenter knows the list, the adapter and the page config.
	 */
	public final void attachAdapter(PagedListProvider adapter) {
		presenter.init(super.getContext(), listView, adapter, pageConfig);
		presenter.load();
	}

	public final void refresh() {
		if (presenter != null) {
			presenter.refresh();
		}
	}

}
