/*
 * Handles clicks for all three of a PandaTipsView card's buttons and dispatches on the view id.
 * The toggle flips the card's selection, swaps its drawable, shows or hides the delete button and
 * tells the card's listener, if one is set. Settings opens the home screen through AppUiHelper,
 * and delete removes the card.
 */
package com.ralrazo.UI.tips;

import android.view.View;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;

class TipsButtonListener implements View.OnClickListener {

	final PandaTipsView owner;
	
	TipsButtonListener(PandaTipsView pandaTipsView) {
		owner = pandaTipsView;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggle_image_view:
			// Selected shows pull_on and the delete button. Unselected shows pull_off and hides
			// it.
			owner.selected = !owner.selected;
			if ( owner.selected ) {
				owner.toggleImage.setImageResource(R.drawable.pull_on_drawable);
				owner.deleteButton.setVisibility(View.VISIBLE);
			} else {
				owner.toggleImage.setImageResource(R.drawable.pull_off_drawable);
				owner.deleteButton.setVisibility(View.GONE);
			}
			if ( owner.listener != null ) {
				owner.listener.onCardChecked(owner.getTipsId(), owner.selected);
			}
			break;
		case R.id.settings_btn:

			AppUiHelper.launchPandaHome(owner.context);
			break;
		case R.id.delete_btn:
			owner.removeTipsView();
			break;
		}
	}

}
