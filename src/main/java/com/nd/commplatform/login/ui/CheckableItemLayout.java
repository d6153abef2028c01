/*
 * Passes the list's check state to the row's own Checkable view. Every call goes through row(),
 * which gives up unless the controller's checkEnabled flag is set and the first child can be
 * checked.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The frame of a paged-list row: it passes the list's check state on to its row when the row is
 * Checkable and checking is on.
 */
final class CheckableItemLayout extends FrameLayout implements Checkable {
	final PagedListController controller;

	CheckableItemLayout(PagedListController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	/**
	 * Only the first child counts. With no child, getChildAt gives null and the instanceof test
	 * fails.
	 */
	private Checkable row() {
		View child = getChildAt(0);
		return controller.checkEnabled && child instanceof Checkable ? (Checkable) child : null;
	}

	@Override
	public void setChecked(boolean checked) {
		Checkable row = row();
		if (row != null) {
			row.setChecked(checked);
		}
	}

	@Override
	public boolean isChecked() {
		Checkable row = row();
		// Reports unchecked whenever row() gives up, so a list with checking off shows every row
		// unchecked.
		return row != null && row.isChecked();
	}

	@Override
	public void toggle() {
		Checkable row = row();
		if (row != null) {
			row.toggle();
		}
	}
}
