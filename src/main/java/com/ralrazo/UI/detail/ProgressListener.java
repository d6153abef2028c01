/*
 * Receives each intermediate value DetailAirBar reaches while animating toward its target.
 */
package com.ralrazo.UI.detail;

public interface ProgressListener {
	public void onProgressUpdate(int progress);
}
