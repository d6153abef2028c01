package com.telmemex.assistant.mobile.market.activity.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

public class DialogBuilder {

	  private final AlertParams alertParams;
	  private int params;
      
	  /**
	   * Constructor using a context for this builder and the {@link CustomDialog} it creates. The
	   * context is needed by the builder to access the resources.
	   *
	   * @param context the context for the builder
	   */
	  public DialogBuilder(Context context) {
	    this(context, CustomDialog.resolveTheme(context, 0));
	  }

	  /**
	   * Constructor using a context and theme for this builder and the
	   * {@link CustomDialog} it creates. The context is needed by
	   * the builder to access the resources.
	   *
	   * @param context the context for the builder
	   */
	  public DialogBuilder(Context context, int theme) {
		alertParams = new AlertParams(new ContextThemeWrapper(context, CustomDialog.resolveTheme(context, theme)));
	    params = theme;
	  }

	  /**
	   * Creates a {@link CustomDialog} with the arguments supplied to this
	   * builder. It does not show the dialog. This allows
	   * the user to do any extra processing before displaying the dialog.
	   */
	  public CustomDialog create() {
		
	    final CustomDialog dialog = new CustomDialog(alertParams.context, params);
	    alertParams.apply(dialog.controller);
	    dialog.setCancelable(alertParams.cancelable);
	    if (alertParams.cancelable) {
	      dialog.setCanceledOnTouchOutside(true);
	    }
	    dialog.setOnCancelListener(alertParams.onCancelListener);
	    if (alertParams.onKeyListener != null) {
	      dialog.setOnKeyListener(alertParams.onKeyListener);
	    }
	    return dialog;
	  }

	  /**
	   * Sets the title to display in the dialog.
	   *
	   * @param titleId the resource ID of the string to display as the title
	   */
	  public DialogBuilder setTitle(int titleId) {
	    alertParams.title = alertParams.context.getText(titleId);
	    return this;
	  }

	  /**
	   * Sets the title to display in the dialog.
	   */
	  public DialogBuilder setTitle(CharSequence title) {
	    alertParams.title = title;
	    return this;
	  }

	  /**
	   * Sets the message to display.
	   */
	  public DialogBuilder setMessage(CharSequence message) {
	    alertParams.message = message;
	    return this;
	  }

	  /**
	   * Sets the message to display.
	   *
	   * @param messageId the resource ID of the string to display as the message
	   */
	  public DialogBuilder setMessage(int messageId) {
	    alertParams.message = alertParams.context.getText(messageId);
	    return this;
	  }

	  /**
	   * Set the resource id of the {@link Drawable} to be used in the title.
	   *
	   * @param iconId the resource id of the drawable to use as the icon
	   * @return dialog parameters builder with dialog parameters
	   */
	  public DialogBuilder setIcon(int iconId) {
	    alertParams.icon = iconId;
	    return this;
	  }

	  /**
	   * Set the view to be displayed as the contents of the Dialog.
	   *
	   * @param view the View to use as contents of the dialog
	   * @return dialog parameters builder with dialog parameters
	   */
	  public DialogBuilder setView(View view) {
	    alertParams.view = view;
	    alertParams.viewSpacingSpecified = false;
	    return this;
	  }

	  /**
	   * 在对话框中显示项目列表。
	   *
	   * @param itemsId 要显示的字符串资源的ID数组
	   * @param listener 监听器
	   * @return 包含对话框参数的对话框参数生成器
	   */
	  public DialogBuilder setItems(int itemsId, int checkedItem,DialogInterface.OnClickListener listener) {
	    alertParams.items = alertParams.context.getResources().getTextArray(itemsId);
	    alertParams.itemsListener = listener;
	    alertParams.checkedItem=checkedItem;
	    alertParams.hasItems=true;
	    return this;
	  }

	  /**
	   * 设置一个监听器，在用户选择确认对话框中的操作时被调用。
	   *
	   * @param textId 要使用的文本的字符串资源ID
	   * @param listener 监听器
	   * @return 包含对话框参数的对话框参数生成器
	   */
	  public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
	    alertParams.positiveButtonText = alertParams.context.getText(textId);
	    alertParams.positiveButtonListener = listener;
	    return this;
	  }

	  /**
	   * 设置一个监听器，在用户选择对话框中的否定操作时被调用。
	   */
	  public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
	    alertParams.negativeButtonText = alertParams.context.getText(textId);
	    alertParams.negativeButtonListener = listener;
	    return this;
	  }

	  /**
	   * 设置一个监听器，当用户在对话框中选择一个中性按钮时被调用。
	   */
	  public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
	    alertParams.neutralButtonText = alertParams.context.getText(textId);
	    alertParams.neutralButtonListener = listener;
	    return this;
	  }

	  /**
	   * 设置标志，以控制对话框是否可以通过按“返回”键或点击对话框区域之外来取消。
	   *
	   * @param cancelable 是否取消对话框
	   */
	  public DialogBuilder setCancelable(boolean cancelable) {
	    alertParams.cancelable = cancelable;
	    return this;
	  }

	  /**
	   * Sets whether the resources provided for this dialog should have an inverse background.
	   *
	   * @param inverseBackground true to use the inverse background resources, false otherwise
	   * @return this builder with dialog parameters
	   */
	  public DialogBuilder setInverseBackgroundForced(boolean inverseBackground) {
	    alertParams.inverseBackground = inverseBackground;
	    return this;
	  }

}
