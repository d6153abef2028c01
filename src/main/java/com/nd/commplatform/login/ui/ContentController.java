/*
 * Keeps two parallel lists, pages and their view ids, that grow and shrink together, so index i of
 * one always matches index i of the other. show and showContent push onto them, and back and
 * remove take entries off. After every change, attachTop empties the panel helper's container and
 * adds only the top page, so at most one page is attached at a time. Every page taken off the
 * stack has clearCallbacks called on it.
 */
package com.nd.commplatform.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The page stack of one host activity: builds the page a view id names, shows the top page in
 * the panel helper's frame and takes pages off again.
 */
public class ContentController {
	private final Activity activity;
	private final NdPlatformPanelHelper panelHelper;
	/**
	 * Must stay the same length as ids; every add and remove touches both lists.
	 */
	private final List<NdFrameInnerContent> pages = new ArrayList<NdFrameInnerContent>();
	private final List<Integer> ids = new ArrayList<Integer>();

	public ContentController(Activity activity, NdPlatformPanelHelper panelHelper) {
		this.activity = activity;
		this.panelHelper = panelHelper;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The page for a view id, or null for an id no page answers to. */
	static NdFrameInnerContent create(int viewId, Context context) {
		// An unknown id falls through to default and returns null, which show turns into false.
		// The hex cases 0xfa0, 0xfa1 and 0xfa8 are 4000, 4001 and 4008.
		switch (viewId) {
		case 5:
			return new AccountMenuView(context);
		case 125:
			return new SimpleMessageView(context);
		case 126:
			return new ActionMessageView(context);
		case 603:
			return new ThirdAccountContent(context);
		case 1004:
			return new AccountLoginContent(context);
		case 1005:
			return new PlatformListContent(context);
		case 1006:
			return new RegisterInnerContent(context);
		case 1007:
			return new AgreementContent(context);
		case 1008:
			return new ThirdPartyBindContent2(context);
		case 1012:
			return new AccountBindContent(context);
		case 1015:
			return new PaymentWebContent(context);
		case PersonInfoContent.VIEW_ID:
			return new PersonInfoContent(context);
		case 1102:
			return new BindAccountView(context);
		case 1106:
			return new PayRecordDetailContent(context);
		case 1107:
			return new PayRecordListContent(context);
		case 1110:
			return new PermissionSettingContent(context);
		case 1111:
			return new RechargeRecordContent(context);
		case 1112:
			return new MoreRechargesContent(context);
		case 1113:
			return new ActionChoiceContent(context);
		case 1114:
			return new WebPayView(context);
		case 1116:
			return new ThirdPartyBindContent(context);
		case 1118:
			return new ThirdPartyLoginContent(context);
		case 1120:
			return new AppVersionContent(context);
		case 0xfa0:
			return new PhoneInputContent(context);
		case 0xfa1:
			return new PhoneRegisterContent(context);
		case 0xfa8:
			return new PhoneConfirmContent(context);
		case 4002:
			return new PhoneVerifyContent(context);
		case 4007:
			return new TipsContent(context);
		default:
			return null;
		}
	}

	/** Shows the page viewId names; replace takes the current page off first. */
	public boolean show(int viewId, boolean replace) {
		// The page is built before anything is removed, so an unknown id leaves the current page
		// in place.
		NdFrameInnerContent page = create(viewId, activity);
		if (page == null) {
			return false;
		}
		if (replace && !pages.isEmpty()) {
			removeTop();
		}
		page.setPanelHelper(panelHelper);
		pages.add(page);
		ids.add(viewId);
		// Passes first as true, so the new page is refreshed with first true and index 0.
		attachTop(true);
		return true;
	}

	/** Shows a ready-built page under viewId; replace takes the current page off first. */
	void showContent(int viewId, NdFrameInnerContent page, boolean replace, int index) {
		// Unlike show, the caller's index reaches the page's refresh; show always passes 0.
		if (replace && !pages.isEmpty()) {
			removeTop();
		}
		page.setPanelHelper(panelHelper);
		pages.add(page);
		ids.add(viewId);
		attachTop(true, index);
	}

	/** The newest page on the stack with viewId; null when there is none. */
	NdFrameInnerContent findItem(int viewId) {
		// lastIndexOf finds the newest entry, so the upper copy wins when an id is pushed twice;
		// for example, ids [1004, 1005, 1004] give index 2.
		int i = ids.lastIndexOf(viewId);
		return i < 0 ? null : pages.get(i);
	}

	private void removeTop() {
		// Callers check that pages is not empty first. On an empty list, size()-1 is -1 and remove
		// would throw.
		NdFrameInnerContent top = pages.remove(pages.size() - 1);
		ids.remove(ids.size() - 1);
		top.clearCallbacks();
	}

	/** Shows the top page; a page shown for the first time loads in full, later ones refresh. */
	private void attachTop(boolean first) {
		attachTop(first, 0);
	}

	private void attachTop(boolean first, int index) {
		ViewGroup container = panelHelper.getContainer();
		// Every view leaves the container first, so only the top page is attached afterwards. With
		// an empty stack, the container is simply left empty.
		container.removeAllViews();
		if (pages.isEmpty()) {
			return;
		}
		NdFrameInnerContent top = pages.get(pages.size() - 1);
		container.addView(top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		panelHelper.show(top);
		// first is true only from show and showContent. back, remove and configuration changes
		// pass false to the page they reveal.
		top.refresh(first, index);
	}

	/** Takes the current page off; false when none is left. */
	public boolean back() {
		// attachTop runs even when nothing was removed: it re-attaches the current page, or leaves
		// the container empty.
		if (!pages.isEmpty()) {
			removeTop();
		}
		attachTop(false);
		// Tells whether a page is still up after the pop. For example, with one page, back empties
		// the stack and returns false, which ContentManager.goBack takes as the cue to finish the
		// activity.
		return !pages.isEmpty();
	}

	/** Takes off the page with viewId wherever it stands. */
	public void remove(int viewId) {
		int i = ids.lastIndexOf(viewId);
		if (i < 0) {
			return;
		}
		// Only removing the top page re-attaches; taking a page from lower in the stack changes
		// nothing on screen.
		boolean top = i == ids.size() - 1;
		pages.remove(i).clearCallbacks();
		ids.remove(i);
		if (top) {
			attachTop(false);
		}
	}

	public NdFrameInnerContent getCurrentContent() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	public int getCurrentViewId() {
		// -1 stands for an empty stack and matches no case in create.
		return ids.isEmpty() ? -1 : ids.get(ids.size() - 1);
	}

	public void refreshCurrent() {
		NdFrameInnerContent top = getCurrentContent();
		if (top != null) {
			// Makes the same refresh(false, 0) call that a revealed page gets.
			top.refresh(false, 0);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Detaches and re-adds the top page with first false; newConfig is not read.
		attachTop(false);
	}
}
