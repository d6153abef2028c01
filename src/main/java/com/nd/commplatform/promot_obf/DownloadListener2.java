/*
 * Callbacks for a download: start, progress as a percent with current and total bytes, pause,
 * failure and success.
 */
package com.nd.commplatform.promot_obf;

public interface DownloadListener2 {

	public void onStart();

	public void onPercent(int percent, long cur, long total);

	public void onPause();

	public void onFail();

	public void onSuccess();
}
