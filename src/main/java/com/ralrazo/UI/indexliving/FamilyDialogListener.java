/*
 * Dialog listener for a family contact choice: item 0 calls the holder's family, item 1 texts it,
 * and any other item or button just dismisses the dialog.
 */
package com.ralrazo.UI.indexliving;

import android.content.DialogInterface;

class FamilyDialogListener implements DialogInterface.OnClickListener {

    final FamilyCardHolder host;

    FamilyDialogListener(FamilyCardHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                host.callFamily(host.family);
                break;
            case 1:
                host.sendSms(host.family);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
