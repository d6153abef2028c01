/*
 * Shows the detail panel for one system message that carries actions. The static open method
 * stores the model in a LoginResult under id 3020 and asks ContentManager to show view 126. When
 * the panel loads, restoreMessage takes the model back out and deletes the stored result. The
 * panel then binds the app header through MessageViewBinder, fills the text and adds one button
 * per action. onViewCreated must run before onLoad, because the fill methods use the views it
 * looks up.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.message.widget.NdSysMessageAppView;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

/**
 * The panel shows action messages.
 *
 */
public class ActionMessageView extends NdFrameInnerContent {
	
	private static final String KEY = "Key";
	
	private MessageViewModel messageModel;
	private MessageViewBinder presenter;

	private NdSysMessageAppView appView;
	private TextView titleView;
	private TextView contentView;
	private LinearLayout actionContainer;
	
	public ActionMessageView(Context context) {
		super(context);
	}
	
	/**
	 * The model reaches the panel through ContentManager, not through a constructor. The id given
	 * to LoginResult here must match the one restoreMessage reads back.
	 */
	public static void open(MessageViewModel model) { 
		LoginResult callback = new LoginResult(3020);
		callback.put(KEY, model);
		ContentManager.showView(126, callback);
	}
	
	private void initView() {
		this.presenter = new MessageViewBinder(appView, messageModel);
		this.presenter.refresh();
	}
	
	/**
	 * Adds one full-width button per TagAction, each with a 5-pixel bottom margin. MessageRouter
	 * opens this panel only when hasActions is true, so the list has at least one entry on that
	 * path.
	 */
	private void fillActions() {
		actionContainer.setOrientation(LinearLayout.VERTICAL);
		List actions = messageModel.getActions();
		for (int i = 0, c = actions.size(); i < c; i++) {
			TagAction action = (TagAction)actions.get(i);
			Button button = new Button(super.getContext());
			button.setGravity(Gravity.CENTER);
			button.setBackgroundResource(DrawableRes.sysMsgActionButton);
			button.setText(action.getText());
			button.setTextColor(super.getResources().getColor(ColorRes.sysMsgActionButtonText));
			// The action is stored as the button's tag, so the shared ItemClickListener can find
			// which action was pressed.
			button.setTag(action);
			button.setOnClickListener(new ItemClickListener(this));
			LinearLayout.LayoutParams layoutParams = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0, 5);
			button.setLayoutParams(layoutParams);
			actionContainer.addView(button);
		}
	}
	
	private void fillText() {
		titleView.setText(messageModel.getDisplayText());
		contentView.setText(messageModel.getSendTime());
	}
	
	/**
	 * Copies the stored model into this panel. If nothing was stored, messageModel keeps whatever
	 * value it already had.
	 */
	private void restoreMessage() {
		LoginResult callback = ContentManager.getResult(3020);
		if (callback != null) {
			messageModel = (MessageViewModel)callback.get(KEY);
		}
		// Clean
		ContentManager.removeResult(3020);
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
		// Only a load does any work; an unload leaves the views and the model as they are.
		if (load) {
			restoreMessage();
			// If no model was restored, the views stay as they were inflated.
			if (messageModel != null) {
				initView();
				fillText();
				fillActions();
			}
		}
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.sysMsgActionView, null);
	}

	@Override
	protected void onViewCreated(View view) {
		appView = (NdSysMessageAppView) findViewById(IdRes.sysMsgAppView);
		titleView = (TextView) findViewById(IdRes.sysMsgText);
		// Carriage returns in the message text are shown as zero-width characters instead of
		// breaking the line.
		titleView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		contentView = (TextView) findViewById(IdRes.sysMsgSendTime);
		actionContainer = (LinearLayout) findViewById(IdRes.sysMsgActionContainer);
	}

}
