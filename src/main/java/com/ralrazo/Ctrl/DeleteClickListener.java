package com.ralrazo.Ctrl;

import android.view.View;

/**
 * The delete button of a card in GragGridView's edit mode: drops that card.
 */
class DeleteClickListener implements View.OnClickListener {
	final GragGridView grid;
	final View itemView;
	final int position;

	DeleteClickListener(GragGridView grid, View itemView, int position) {
		this.grid = grid;
		this.itemView = itemView;
		this.position = position;
	}

	public void onClick(View v) {
		grid.drop(position);
	}
}
