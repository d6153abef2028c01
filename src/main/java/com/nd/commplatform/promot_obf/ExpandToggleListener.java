/*
 * Click handler bound to one AppInfoView. changeExpandState toggles the description and returns
 * the new state, which selects the shrink icon when the description is expanded and the expand
 * icon otherwise.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

/** The detail page's expand button: folds or unfolds the description and flips its arrow. */
class ExpandToggleListener implements View.OnClickListener {
	private final AppInfoView owner;

	ExpandToggleListener(AppInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		boolean expanded = owner.descriptionView.changeExpandState();
		owner.expandButton.setImageResource(expanded ? DrawableIds2.detailShrink : DrawableIds2.detailExpand);
	}
}
