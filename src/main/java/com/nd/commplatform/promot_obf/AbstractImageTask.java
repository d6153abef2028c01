/*
 * Base image task that fixes its width and height at construction and, on complete(), tells the
 * listener given to setListener; with no listener set, complete() does nothing.
 */
package com.nd.commplatform.promot_obf;

public abstract class AbstractImageTask implements ImageTask {
	private int width = 0;
	private int height = 0;
	private LoadListener listener;

	public AbstractImageTask(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void complete() {
		if (listener != null)
			listener.onTaskComplete(this);
	}

}
