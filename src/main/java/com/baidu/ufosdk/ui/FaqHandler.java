/*
 * Runs the FAQ screen's steps on the main looper, so a worker thread can post to it and the web
 * view is only touched on the main thread. Message 1 hands control to the activity's requestData.
 * Messages 2 and 3 put the client id and the feedback channel into FAQ_URL or MY_FEEDBACK_URL and
 * load that into the web view.
 */
package com.baidu.ufosdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.ufosdk.UfoSDK;
import com.baidu.ufosdk.UfoConfig;

/**
 * Main-thread handler of the FAQ screen: 1 = the client id is known (request the page),
 * 2 = load the FAQ page for this client, 3 = load the client's own feedback and its replies.
 */
class FaqHandler extends Handler {
	static final String FAQ_URL = "http://ufo.baidu.example/faq?clientid=%s&channel=%d";
	static final String MY_FEEDBACK_URL = "http://ufo.baidu.example/myfeedback?clientid=%s&channel=%d";

	private final FeedbackFaqActivity activity;

	FaqHandler(FeedbackFaqActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.requestData();
			break;
		case 2:
			// Skipped while the activity has no web view, so a message that arrives then is
			// dropped.
			if (activity.webView != null) {
				activity.webView.loadUrl(String.format(FAQ_URL, UfoSDK.clientId, UfoConfig.feedbackChannel));
			}
			break;
		case 3:
			if (activity.webView != null) {
				activity.webView.loadUrl(String.format(MY_FEEDBACK_URL, UfoSDK.clientId, UfoConfig.feedbackChannel));
			}
			break;
		default:
			break;
		}
	}
}
