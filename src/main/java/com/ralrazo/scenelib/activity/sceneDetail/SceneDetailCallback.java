/*
 * Receives, on the UI thread, the outcome of each task started by SceneDetailLoader, one method
 * per task. Every task checks that the callback is set and the loader isn't cancelled before
 * calling in.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.scenelib.model.ItemList;
import com.ralrazo.scenelib.model.SceneRecord;

import java.util.ArrayList;
import java.util.List;

public abstract interface SceneDetailCallback {
	public abstract void onDetailLoaded(int status, ItemList items, Dimensions dimensions);

	public abstract void onNextLoaded(int status, ArrayList items);

	public abstract void onPreviousLoaded(int status, ItemList items);

	public abstract void onListLoaded(int status, ArrayList items);

	public abstract void onSceneReported(int status, SceneRecord scene);

	public abstract void onRemoved(int status);

	public abstract void onReportResult(int status, String message);

	public abstract void onTextLoaded(String text);

	/**
	 * Gets the raw response buffer, whereas onReportResult gets only its text.
	 */
	public abstract void onStatusLoaded(int status, StringBuilder response);

	public abstract void onAdsLoaded(List ads);
}
