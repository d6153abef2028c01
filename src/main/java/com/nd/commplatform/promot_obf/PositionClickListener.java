/*
 * Click listener that reports its stored list position to a ProgressCallback; bind attaches it to
 * a view, and the position stays -1 until setPosition is called.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

public abstract class PositionClickListener implements View.OnClickListener {
	private int position = -1;
	private ProgressCallback callback;

	@Override
	public void onClick(View view) {
		if (callback != null) {
			callback.onProgress(position);
		}
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public abstract void onItemClick(View view);

	public void bind(View btn, final ProgressCallback callback) {
		btn.setOnClickListener(this);
		this.callback = callback;
	}
}
