/*
 * Hands the popup's current content to ShareHelper's general share path using the stored context,
 * then dismisses the popup; performShareAction runs it once the content is available.
 */
package com.nd.android.snsshare;

import android.content.Context;

import com.ralrazo.share.ShareHelper;

class OtherShareAction implements ShareAction {
    
    final OtherShareClickListener listener;
    
    private final Context context;
    
    OtherShareAction(OtherShareClickListener title, Context contex) {
        listener = title;
        context = contex;
    }

    @Override
    public void execute() {
        ShareHelper.getInstance(context).shareContent(context, listener.popup.content);
        listener.popup.dismissSelf();
    }
    
}
