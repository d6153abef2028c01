/*
 * Builds an alert dialog showing a photo option sheet with gallery, camera, delete and cancel
 * buttons below a 20-pixel spacer. Every button sends its click to this dialog's own onClick,
 * which passes the clicked view to an optional item listener and then cancels the dialog. Callers
 * therefore tell the buttons apart by view id.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.commplatform.login.ui.Res.IdRes;
import com.nd.commplatform.login.ui.Res.LayoutRes;

class ActionSheetDialog2 extends AlertDialog implements android.view.View.OnClickListener {
    private View.OnClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;

    public ActionSheetDialog2(Context context) {
        super(context);
        this.context = context;
        // The inflater comes from the dialog's context and is used only once, to inflate the sheet
        // below.
        inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.VERTICAL);
        // An empty row 20 pixels high is added before the sheet, so it sits above the sheet in the
        // vertical layout.
        container.addView(new LinearLayout(this.context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));

        LinearLayout sheet = (LinearLayout) inflater.inflate(LayoutRes.photoOptionSheet, null);
        sheet.findViewById(IdRes.galleryButton).setOnClickListener(this);
        sheet.findViewById(IdRes.cameraButton).setOnClickListener(this);
        sheet.findViewById(IdRes.cancelButton).setOnClickListener(this);
        View deleteButton = sheet.findViewById(IdRes.deleteButton);
        // The delete button is made visible here whatever visibility the layout gives it, so this
        // sheet offers removal as well as the other choices.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(this);

        // Width matches parent, height wraps content; the gravity centres the sheet horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(sheet, params);
        setView(container);
    }

    /**
     * With no listener set, or with a null one, a click only closes the dialog.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view);
        }
        // The dialog is cancelled after the listener runs, and also when no listener is set, so
        // any button press closes the sheet.
        cancel();
    }
}
