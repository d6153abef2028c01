/*
 * Base dialog that gives subclasses a settable item-selection callback and the shared
 * ModuleController as a feedback-click listener. It hides the soft keyboard before each dismiss.
 */
package com.ralrazo.UIBase;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ralrazo.Control.FeedbackClickListener;
import com.ralrazo.Control.ItemSelectListener;
import com.ralrazo.Control.ModuleController;

public class BaseDialog extends Dialog{

	protected ItemSelectListener callback = null;	// All Dialog callback
	protected FeedbackClickListener settings = null;
	protected Context context;
	
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		// ModuleController is stored in a FeedbackClickListener field, so it has to implement that
		// interface; getContext() is the dialog's own themed context.
		settings = ModuleController.getInstance(getContext());
		this.context = context;
	}

	public void setCallback(ItemSelectListener callback){
		this.callback = callback;
	}
	
	@Override
	public void dismiss(){
		// getCurrentFocus() is null when no view holds focus, which throws here. The catch lets
		// super.dismiss() run anyway.
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

}
