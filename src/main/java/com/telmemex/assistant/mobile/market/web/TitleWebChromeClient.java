/*
 * Adds to the alert-to-toast handling by copying each page title into a given TextView.
 */
package com.telmemex.assistant.mobile.market.web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

public class TitleWebChromeClient extends AppWebChromeClient {
    private TextView titleView;

    public TitleWebChromeClient(Context context, TextView title) {
        super(context);
        this.titleView = title;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // A null title view is allowed; titles then get only the base class handling.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
