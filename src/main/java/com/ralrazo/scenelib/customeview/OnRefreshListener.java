/*
 * Implementers receive the PullDownScrollView that crossed the refresh pull.
 */
package com.ralrazo.scenelib.customeview;

/**
 * Told when a PullDownScrollView is pulled far enough to refresh.
 */
public interface OnRefreshListener {
	void onRefresh(PullDownScrollView view);
}
