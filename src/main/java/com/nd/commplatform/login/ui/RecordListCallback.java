/*
 * Stores the page's account list after a load. On status 0 it keeps the list, using an empty
 * Vector in place of null, collects the validated types, recomputes the validated count and
 * refreshes the account views. On failure it empties both the account and the platform lists, sets
 * the count to 0 and shows an error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;
import java.util.Vector;

final class RecordListCallback extends NdCallbackListener {
    final ThirdAccountContent page;

    RecordListCallback(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    public void onResult(int statusCode, List infos) {
        page.onVisibilityChanged(false);
        if (statusCode == 0) {
            if (infos == null) {
                page.accountInfos = new Vector();
            } else {
                page.accountInfos = infos;
            }
            page.collectValidatedTypes();
            page.validatedCount = page.countValidated();
            page.refreshAccounts();
            return;
        }
        page.accountInfos = new Vector();
        page.platforms = new Vector();
        page.validatedCount = 0;
        ErrorDialogHelper.showError(this, page.getContext(), statusCode);
    }

    @Override
    public void callback(int code, Object data) {
        onResult(code, (List) data);
    }
}
