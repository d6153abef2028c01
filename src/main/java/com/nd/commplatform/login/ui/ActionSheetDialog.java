/*
 * Builds an AlertDialog whose view is a vertical LinearLayout: a 20-pixel spacer row, then the
 * inflated action sheet layout with its three buttons and its extra section hidden. Each button
 * click goes to an optional external listener and then cancels the dialog, so the caller learns
 * which button was pressed from the View it receives.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

class ActionSheetDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;
    private View.OnClickListener clickListener;

    public ActionSheetDialog(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout space = new LinearLayout(this.context);
        // The spacer is full width and 20 pixels tall, and it sits above the sheet.
        container.addView(space, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 20)); // 间隔

        LinearLayout dialogView = (LinearLayout) inflater.inflate(LayoutRes.action_sheet,
                null);
        dialogView.findViewById(IdRes.sheet_top_button).setOnClickListener(
                this);
        dialogView.findViewById(IdRes.sheet_middle_button).setOnClickListener(
                this);
        dialogView.findViewById(IdRes.sheet_bottom_button).setOnClickListener(
                this);
        dialogView.findViewById(IdRes.sheet_extra)
                .setVisibility(View.GONE);

        LinearLayout.LayoutParams dialogViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(dialogView, dialogViewParams);
        setView(container);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The dialog itself listens to all three buttons, and the forwarded view says which one was
     * pressed. cancel runs even when no listener was set, so every click closes the sheet.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null)
            clickListener.onClick(view);
        cancel();
    }
}
