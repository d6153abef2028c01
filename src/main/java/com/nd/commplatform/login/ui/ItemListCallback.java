/*
 * Stores the platform list returned for the page and refreshes the page. Status 0 keeps the list,
 * using an empty Vector in place of null, then collects the initially selected types and refreshes
 * the views. Any other status leaves an empty list and shows an error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;
import java.util.Vector;

final class ItemListCallback extends NdCallbackListener {
    final ThirdAccountContent page;

    ItemListCallback(ThirdAccountContent thirdAccountContent) {
        page = thirdAccountContent;
    }

    public void onResult(int statusCode, List platforms) {
        page.onVisibilityChanged(false);
        if (statusCode == 0) {
            if (platforms == null) {
                page.platforms = new Vector();
            } else {
                page.platforms = platforms;
            }
            // Runs after platforms is assigned, so the types are collected from the new list
            // before the views are rebuilt.
            page.collectInitialValidatedTypes();
            page.refreshViews();
            return;
        }
        page.platforms = new Vector();
        ErrorDialogHelper.showError(this, page.getContext(), statusCode);
    }

    @Override
    public void callback(int code, Object data) {
        onResult(code, (List) data);
    }
}
