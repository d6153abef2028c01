package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.scenelib.model.ItemList;
import com.ralrazo.scenelib.model.SceneRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Results from SceneDetailLoader tasks, delivered on the UI thread. The int is the status value
 * that the task returned.
 */
public abstract interface SceneDetailCallback {
	public abstract void onDetailLoaded(int paramInt, ItemList paramItemList, Dimensions paramDimensions);

	public abstract void onNextLoaded(int paramInt, ArrayList paramArrayList);

	public abstract void onPreviousLoaded(int paramInt, ItemList paramItemList);

	public abstract void onListLoaded(int paramInt, ArrayList paramArrayList);

	public abstract void onSceneReported(int paramInt, SceneRecord paramSceneRecord);

	public abstract void onRemoved(int paramInt);

	public abstract void onReportResult(int paramInt, String paramString);

	public abstract void onTextLoaded(String paramString);

	public abstract void onStatusLoaded(int paramInt, StringBuilder paramStringBuilder);

	public abstract void onAdsLoaded(List paramList);
}
