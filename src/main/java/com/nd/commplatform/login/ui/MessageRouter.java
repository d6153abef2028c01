/*
 * Opens ActionMessageView when the model built at least one action, and SimpleMessageView
 * otherwise.
 */
package com.nd.commplatform.login.ui;

/**
 * 本类用于决定当用户点击选中消息项的时候
 * 显示什么消息面板
 *
 */
public class MessageRouter {

	public static void route(MessageViewModel model) {
		if (model.hasActions()) {
			ActionMessageView.open(model);
		} else {
			SimpleMessageView.open(model);
		}
	}

}
