/*
 * Runnable that TimeScrollGridView posts to its handler; when run, it starts the grid's fade-out
 * animation on the grid's timeView, and does nothing if no fade-out animation is set.
 */
package com.ralrazo.scenelib.customeview;

class GridFadeRunnable implements Runnable {
    final TimeScrollGridView gridView;

    GridFadeRunnable(TimeScrollGridView view) {
        this.gridView = view;
    }

    @Override
    public void run() {
        if (gridView.fadeOutAnimation != null) {
            gridView.timeView.startAnimation(gridView.fadeOutAnimation);
        }
    }
}
