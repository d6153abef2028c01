/*
 * Dialog built with the screenshot style that stays open when the user touches outside it, and
 * that remembers the View passed to setContentView(View).
 */
package com.nd.commplatform.promot_obf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ContentDialog extends Dialog
{
    private View contentView;

    public ContentDialog(Context context)
    {
        super(context, StyleIds2.screenshotDialog);
        setCanceledOnTouchOutside(false);
    }

    public View getContentView()
    {
        return contentView;
    }

    /**
     * Only this View overload records the view; the layout-id overload is not overridden, so
     * getContentView does not see a view set that way.
     */
    @Override
    public void setContentView(View view)
    {
        this.contentView = view;
        super.setContentView(view);
    }
}
