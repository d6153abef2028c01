/*
 * Supplies the paged system-message list to PagedListPresenter. loadPage asks PlatformManager for
 * a 1-based page and passes it a PageListCallback. mapPageList turns each raw page of NdSysMsgInfo
 * into MessageViewModel items and marks those below readBoundary as unread. Item, empty and footer
 * views are made and bound here. Tapping an item marks it read and sends it to MessageRouter.
 * readBoundary is set by MessageListPanel, and the page size comes from the inherited pageConfig.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageListItem;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapterView extends MessageListView implements
		PagedListProvider {

	/**
	 * The number of items, counted across pages from the first item of page one, that are forced
	 * to show as unread; 0 marks none.
	 */
	private int readBoundary = 0;

	public MessageListAdapterView(Context context) {
		super(context);
	}
	
	NdPageList mapPageList(NdPageList pageList) {
		if (pageList == null) {
			return null;
		}
		
		// The server page index is 1-based, since loadPage adds 1, so subtracting 1 gives the
		// 0-based page offset. The offset is clamped at 0.
		int expectedPageIndex = pageList.getPagination().getPageIndex() - 1;
		if (expectedPageIndex < 0) {
			expectedPageIndex = 0;
		}
		int offset = expectedPageIndex;
		
		NdPageList finalPage = new NdPageList();
		finalPage.setPagination(pageList.getPagination());
		finalPage.setTotalCount(pageList.getTotalCount());
		List list = pageList.getList();
		if (list != null) {
			final int size = list.size(); 
			final int start = 0;
			final List values = new ArrayList();
			for (int i = start; i < size; i++) {
				NdSysMsgInfo msgInfo = (NdSysMsgInfo)list.get(i);
				MessageViewModel model = new MessageViewModel(msgInfo, getContext());
				// Items before the read boundary are marked unread.
				if (pageConfig.getPageSize() * offset + i < readBoundary) {
					// The model was built from this same msgInfo and reads its status through it,
					// so setting the status after the model exists still shows.
					msgInfo.setStatus(false);
				}
				values.add(model);
			}
			// When the raw list is null, the result has no list, but the pagination and total
			// count are still copied.
			finalPage.setList(values);
		}
		return finalPage;
	}
	
	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdMessageListItem) inflater.inflate(LayoutRes.sysMsgListItem,
				null);
	}

	@Override
	public ItemHolder createHolder(View view) {
		return new IconItemBinder(this,
				(NdMessageListItem) view, new AccountInfoAdapterItem(this));
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter) inflater.inflate(
				LayoutRes.listViewFooter, null);
	}

	public void setReadBoundary(int readBoundary) {
		this.readBoundary = readBoundary;
	}

	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(
				LayoutRes.listBlankView, null);
	}

	@Override
	public void releaseHolder(ItemHolder holder) {
		// The cast is unchecked, so any holder handed back that is not a MessageItemHolder throws
		// a ClassCastException.
		MessageItemHolder itemViewPresenter = (MessageItemHolder) holder;
		itemViewPresenter.recycle();
	}

	/**
	 * The untyped overload casts the item to a MessageViewModel and forwards it to the typed
	 * bindItem.
	 */
	@Override
	public void bindItem(ItemHolder holder, Object object) {
		MessageViewModel model = (MessageViewModel)object;
		bindItem(holder, model);
	}

	public void bindItem(ItemHolder holder, MessageViewModel model) {
		MessageItemHolder itemViewPresenter = (MessageItemHolder) holder;
		itemViewPresenter.bind(model);
	}

	@Override
	public void bindNoData(View view) {
		NdListBlankView listBlankView = (NdListBlankView) view;
		listBlankView.setMessageColor(ColorRes.listBlankText);
	}

	@Override
	public void bindEmpty(View view, int option) {
		NdListBlankView listBlankView = (NdListBlankView) view;
		listBlankView.setMessage(StringRes.sysMsgEmpty);
	}

	@Override
	public void bindFooter(View footerView, int footerStatus, int loadCount,
			boolean isOver) {
		NdListViewFooter listViewFooter = (NdListViewFooter) footerView;
		// The footer shows "more" exactly when the list is not over; footerStatus and loadCount do
		// not change it.
		listViewFooter.setHasMore(!isOver);
	}

	@Override
	public void markAndShow(Object object, ItemHolder itemPresenter) {
		MessageViewModel model = (MessageViewModel)object;
		markAndShow(model, itemPresenter);
	}
	
	/**
	 * The item is marked read before routing, so the detail panel and the list row both see the
	 * read status.
	 */
	public void markAndShow(MessageViewModel model, ItemHolder itemPresenter) {
		model.markRead();
		MessageRouter.route(model);
	}

	/**
	 * Turns the presenter's 0-based pageIndex into the server's 1-based index. The callback is
	 * also registered with the host content whenever setContent has supplied one.
	 */
	@Override
	public void loadPage(int pageIndex) {
		PlatformManager platformManager = PlatformManager.getInstance();
		PageListCallback pageListCallback = new PageListCallback(this);
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(pageIndex + 1);
		pagination.setPageSize(pageConfig.getPageSize());
		if (content != null) {
			content.addCallbackAny(pageListCallback);
		}
		platformManager.getSysMsgList(pagination, super.getContext(), 
				pageListCallback);
	}
}
