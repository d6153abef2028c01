/*
 * Styling callback that sets the background selector of a row's action button according to the
 * row's action kind: open, download, browse or phone.
 */
package com.IxleTix.xp.view;

import android.view.View;

import com.IxleTix.xp.controller.ActionKind;
import com.IxleTix.xp.net.ListParams;
import com.IxleTix.xp.resources.SelectorResIds;
import com.IxleTix.xp.resources.ViewResIds;

class PageStyleCallback implements ListParams {
    final PageListView pageView;

    PageStyleCallback(PageListView listView) {
        pageView = listView;
    }

    @Override
    public void applyStyle(View view, ActionKind action) {
        View actionBtn = view.findViewById(ViewResIds.getAdActionBtn(pageView.context));
        // An action kind without a case here leaves the button's background as it was.
        switch (action) {
            case OPEN:
                actionBtn.setBackgroundResource(SelectorResIds.getAdActionOpenSelector(pageView.context));
                break;
            case DOWNLOAD:
                actionBtn.setBackgroundResource(SelectorResIds.getAdActionDownloadSelector(pageView.context));
                break;
            case BROWSE:
                actionBtn.setBackgroundResource(SelectorResIds.getAdActionBrowseSelector(pageView.context));
                break;
            case PHONE:
                actionBtn.setBackgroundResource(SelectorResIds.getAdActionPhoneSelector(pageView.context));
                break;
        }
    }
}
