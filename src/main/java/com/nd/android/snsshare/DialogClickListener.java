/*
 * Handles a pick in the phone-number dialog: the chosen index selects a number from the popup's
 * listTel, a call to it is started and the popup is dismissed.
 */
package com.nd.android.snsshare;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class DialogClickListener implements DialogInterface.OnClickListener {
    final SharePopupWindow popup;
    
    DialogClickListener(SharePopupWindow sharePopup){
        popup = sharePopup;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Acts only when more than one number was collected, which is the case in which
            // showChoiceDialog is opened, so the index matches the dialog items.
            if(popup.listTel.size()>1){
                String tel=popup.listTel.get(which);  
                
                // An empty number shows a not-found toast and returns at once.
                if(tel.equals("")){
                    Toast.makeText(popup.mCtx, R.string.phone_not_found, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent i = new Intent(android.content.Intent.ACTION_CALL, 
                        Uri.parse("tel:" + tel)); 
                popup.mCtx.startActivity(i);
                
                popup.dismissSelf();
            }
            
        } catch (Exception e) {
        } 
        
        dialog.dismiss();
    }
}
