/*
 * Handles clicks on the detail screen's back, icon and share views for the DetailIndexAty it is
 * built with, reading the currently loaded detail from that activity. Back closes the screen, the
 * icon opens the detail's link after logging an analytics event, and share builds a message from
 * the detail and hands it to the activity's share flow.
 */
package com.ralrazo.UI.detail.index;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.share.ShareHelper;

class ButtonClickListener implements View.OnClickListener {
    final DetailIndexAty aty;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                aty.finish();
                break;
            case R.id.icon:
                String actUrl = aty.detail.getIconAct();
                // The icon acts only when the detail carries a non-empty link, and the activity
                // starts only if the router resolves that link to an Intent.
                if (actUrl != null && !actUrl.equals("")) {
                    CalendarAnalytics.onEvent(aty, 460003, aty.detail.getTitle());

                    Intent intent = UrlIntentRouter.resolveIntent(aty, actUrl);
                    if (intent != null) {
                        aty.startActivity(intent);
                    }
                }

                break;
            case R.id.share:
                CalendarAnalytics.onEvent(aty, 140101);
                // The message stays empty while no detail has loaded yet; otherwise it reads like
                // "【UV：Strong】Wear a hat" for title "UV", text "Strong" and info "Wear a hat",
                // before ShareHelper turns it into the share text.
                String msg = "";

                if (aty.detail != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("【").append(aty.detail.getTitle()).append("：")
                            .append(aty.detail.getText());
                    sb.append("】").append(aty.detail.getInfo());
                    msg += sb;
                }

                String shareText = ShareHelper.getInstance(aty).getShareText(msg);

                aty.startShare(v, shareText, 0);
                break;
        }
    }

    ButtonClickListener(DetailIndexAty aty) {
        this.aty = aty;
    }
}
