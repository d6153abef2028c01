/*
 * A page showing a text handed over before it opens: a finished step calls saveResult, and the
 * text goes into the view each time the page loads while visible.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Shows what the last finished step saved (such as the phone number just bound); its button
 * closes the page.
 */
public class ResultContent extends NdFrameInnerContent {
	/** The text the last finished step left for this page. */
	private static String savedResult;

	Button confirmButton;
	private TextView resultView;

	public ResultContent(Context context) {
		super(context);
	}

	/**
	 * The value is static and shared by every instance, so it must be set before the page loads; a
	 * later call shows only on the next visible load.
	 */
	static void saveResult(String result) {
		savedResult = result;
	}

	final void close() {
		ContentManager.goBack(null);
	}

	@Override
	protected void onCreateContent() {
		pending = false;
		loaded = false;
		title = null;
		scrollable = false;
	}

	@Override
	protected void onLoad(boolean visible, int index) {
		if (visible) {
			// resultView comes from onViewCreated and must exist by now; a null savedResult shows
			// as empty text.
			resultView.setText(savedResult);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.ndBindPhoneNumberResult, null);
	}

	@Override
	protected void onViewCreated(View view) {
		resultView = (TextView) view.findViewById(IdRes.ndBindPhoneResult);
		confirmButton = (Button) view.findViewById(IdRes.submitButton);
		// CloseClickListener gets this page; close goes back with a null argument.
		confirmButton.setOnClickListener(new CloseClickListener(this));
	}
}
