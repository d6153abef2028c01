/*
 * Closes the share popup when the background area behind the channel buttons is tapped.
 */
package com.nd.android.snsshare;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SharePopupWindow popup;
    
    DismissClickListener(SharePopupWindow sharePopup){
        popup = sharePopup;
    }
    
    public void onClick(View view) {
        popup.dismissSelf();
    }
}
