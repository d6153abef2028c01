/*
 * Runnable that plays the list's fadeOutAnimation on its timeView; when no animation has been set,
 * it does nothing and leaves the label as it is.
 */
package com.ralrazo.scenelib.customeview;

/**
 * Starts the fade-out on the list's time label when the scrollbar delay ends.
 */
class ListFadeRunnable implements Runnable {
    final TimeScrollListView listView;

    ListFadeRunnable(TimeScrollListView view) {
        this.listView = view;
    }

    @Override
    public void run() {
        if (listView.fadeOutAnimation != null) {
            listView.timeView.startAnimation(listView.fadeOutAnimation);
        }
    }
}
