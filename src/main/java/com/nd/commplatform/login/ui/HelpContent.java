/*
 * Builds a static menu page inside the platform frame, so there is nothing to fetch and onLoad is
 * empty. onCreateContent sets the frame flags before the view exists: the page is not pending, not
 * loaded and not reloading, it scrolls, and its title is the customer-service string. The view is
 * inflated from the ndMoreMore layout, and onViewCreated then wires each of its three items to a
 * listener.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The "more" page: its items lead to the help page and to feedback; the version line does
 * nothing when touched.
 */
public class HelpContent extends NdFrameInnerContent {

	public HelpContent(Context context) {
		super(context);
	}

	@Override
	protected void onCreateContent() {
		pending = false;
		loaded = false;
		title = getContext().getString(StringRes.ndCustomerService);
		reloading = false;
		scrollable = true;
	}

	@Override
	protected void onLoad(boolean firstLoad, int index) {
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Inflated without a parent, so the view comes back unattached and has no layout params
		// from a container.
		return inflater.inflate(LayoutRes.ndMoreMore, null);
	}

	@Override
	protected void onViewCreated(View view) {
		// Each listener receives this page. All three ids must be present in the layout, because
		// findViewById returns null for a missing id and the following call would then throw.
		view.findViewById(IdRes.ndMoreMoreAbout).setOnClickListener(new HelpClickListener(this));
		view.findViewById(IdRes.ndMoreMoreFeekback).setOnClickListener(new FeedbackClickListener(this));
		view.findViewById(IdRes.ndMoreMoreVersion).setOnClickListener(new NoopClickListener(this));
	}
}
