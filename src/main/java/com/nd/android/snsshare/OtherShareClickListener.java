/*
 * Handles the extra "other" entry by asking the popup to run an OtherShareAction under the Other
 * channel id, which first fetches server content when the popup has a base URL.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.view.View;

class OtherShareClickListener implements View.OnClickListener {
    final SharePopupWindow popup;
    
    private final Context context;
    
    OtherShareClickListener(SharePopupWindow sharepopup, Context ctx){
        popup = sharepopup;
        context = ctx;
    }
    
    public void onClick(View view) {
        popup.performShareAction(ShareChannelConfigure.Channel.Other.value, new OtherShareAction(this, context));
    }
}
