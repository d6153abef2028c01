/*
 * Hosts the system-message list. On the first load it creates one MessageListAdapterView and
 * places it in the container; on unload it destroys the list's presenter. pageState is the counts
 * array from the panel helper, and its second element serves as the read boundary. After the
 * counts are refreshed, that element is reset to 0, so the boundary applies to one load or refresh
 * only. The confirm and cancel buttons are wired up in onViewCreated.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

/**
 * 显示系统消息列表的画板
 * 
 */
public class MessageListPanel extends NdFrameInnerContent {

	private RelativeLayout container;
	private RelativeLayout.LayoutParams containerParams;
	private MessageListAdapterView listView;
	/**
	 * Holds the array returned by getMessageCounts; index 1 is read as the read boundary and then
	 * written back as 0.
	 */
	private int[] pageState;

	private Button confirmButton;
	private Button cancelButton;
	
	public MessageListPanel(Context context) {
		super(context);
		containerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Refreshes a list that already exists and does nothing before the first load. The boundary is
	 * set before refresh so that mapPageList can see it.
	 */
	final void initView() {
		if (listView != null) {
			if (pageState != null) {
				listView.setReadBoundary(pageState[1]);
			}
			listView.refresh();
			panelHelper.refreshMessageCounts();
			if (pageState != null) {
				// Clearing the boundary stops a later refresh from marking the same items unread
				// again.
				pageState[1] = 0; 
			}
		}
	}

	@Override
	protected void onPanelHelperChanged(NdPlatformPanelHelper panelHelper) {
		pageState = panelHelper.getMessageCounts();
	}

	/**
	 * The boundary must be set before attachAdapter, because attachAdapter loads the first page at
	 * once and mapPageList reads the boundary then.
	 */
	private void ensureListView() {
		if (listView == null) {
			listView = new MessageListAdapterView(super.getContext());
			listView.setContent(this);
			if (pageState != null) {
				listView.setReadBoundary(pageState[1]);
			}
			listView.attachAdapter(listView);
			panelHelper.refreshMessageCounts();
			if (pageState != null) {
				pageState[1] = 0;
			}
		}
		// An Android View that already has a parent cannot be added to another one, so it is
		// removed from any old parent first.
		if (listView.getParent() instanceof ViewGroup) {
			((ViewGroup) listView.getParent()).removeView(listView);
		}
		container.addView(listView, containerParams);
	}

	@Override
	protected void onCreateContent() {
		pending = false;
		loaded = false;
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = false;
	}

	@Override
	protected void onLoad(boolean load, int cause) {
		if (load) {
			ensureListView();
		} else {
			// Unloading keeps the listView instance, so a later load adds the same view back into
			// the container without building it again.
			listView.destroy();
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.sysMsgListPanel, null);
	}

	@Override
	protected void onViewCreated(View view) {
		this.container = (RelativeLayout) view
				.findViewById(IdRes.sysMsgListContainer);
		confirmButton = (Button) view.findViewById(IdRes.sysMsgConfirmButton);
		confirmButton.setOnClickListener(new ButtonClickListener(this));
		cancelButton = (Button) view.findViewById(IdRes.sysMsgCancelButton);
		cancelButton.setOnClickListener(new ClearSessionClickListener(this));
	}

}
