/*
 * Listener told through onTaskComplete when an image task finishes loading.
 */
package com.nd.commplatform.promot_obf;

public interface LoadListener {
	//图片加载完成的回调通知。
	public void onTaskComplete(ImageTask imageTask);
}
