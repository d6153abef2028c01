/*
 * Shows the detail panel for a message without actions. open stores the model under result id 3019
 * and asks ContentManager to show view 125. onLoad takes the model back out, binds the app header
 * through MessageViewBinder and fills the text and the send time. The views found in onViewCreated
 * must exist before onLoad uses them.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.message.widget.NdSysMessageAppView;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The panel shows simple messages without actions.
 *
 */
public class SimpleMessageView extends NdFrameInnerContent {
	
	private static final String KEY = "Key";
	
	private MessageViewModel messageModel;
	private MessageViewBinder presenter;

	private NdSysMessageAppView appView;
	private TextView titleView;
	private TextView contentView;
	
	public SimpleMessageView(Context context) {
		super(context);
	}
	
	/**
	 * The id given to LoginResult must match the one restoreMessage reads; it is separate from
	 * ActionMessageView's id, so the two panels do not take each other's model.
	 */
	public static void open(MessageViewModel model) { 
		LoginResult callback = new LoginResult(3019);
		callback.put(KEY, model);
		ContentManager.showView(125, callback);
	}
	
	private void initView() {
		this.presenter = new MessageViewBinder(appView, messageModel);
		this.presenter.refresh();
	}
	
	private void fillText() {
		titleView.setText(messageModel.getDisplayText());
		contentView.setText(messageModel.getSendTime());
	}
	
	/**
	 * If nothing was stored, messageModel keeps its earlier value. The result is removed either
	 * way, so the same model is not restored twice.
	 */
	private void restoreMessage() {
		LoginResult callback = ContentManager.getResult(3019);
		if (callback != null) {
			messageModel = (MessageViewModel)callback.get(KEY);
		}
		// Clean
		ContentManager.removeResult(3019);
	}
	
	@Override
	protected void onCreateContent() {
		Context context = super.getContext();
		pending = true;
		loaded = true;
		title = context.getString(StringRes.sysMsgDetailTitle);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = false;
	}

	@Override
	protected void onLoad(boolean load, int cause) {
		// Only a load fills the views; an unload leaves them as they are.
		if (load) {
			restoreMessage();
			// With no restored model the views stay as they were inflated, and no binder is made.
			if (messageModel != null) {
				initView();
				fillText();
			}
		}
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.sysMsgSimpleView, null);
	}

	@Override
	protected void onViewCreated(View view) {
		appView = (NdSysMessageAppView) findViewById(IdRes.sysMsgAppView);
		titleView = (TextView) findViewById(IdRes.sysMsgText);
		// Carriage returns in the message text are shown as zero-width characters instead of
		// breaking the line.
		titleView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		contentView = (TextView) findViewById(IdRes.sysMsgSendTime);
	}
	
}
