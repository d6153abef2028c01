package com.ralrazo.Ctrl;

/**
 * Posted when edit mode starts: brings the pressed card fully into view.
 */
class ScrollRunnable implements Runnable {
	final GragGridView grid;

	ScrollRunnable(GragGridView grid) {
		this.grid = grid;
	}

	public void run() {
		if (grid.pendingPosition >= 0)
			grid.smoothScrollToPosition(grid.pendingPosition);
	}
}
