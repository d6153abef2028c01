/*
 * Handles the loaded recent-account list. It hides the busy state first, then either stores the
 * filtered list and shows the third-party platforms for it, or stores an empty list and shows an
 * error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;
import java.util.Vector;

final class AccountListLoadCallback extends NdCallbackListener {
    final AccountLoginContent owner;

    AccountListLoadCallback(AccountLoginContent content) {
        owner = content;
    }

    public void onListResult(int what, List list) {
        owner.onVisibilityChanged(false);
        if (what == 0) {
            owner.recentAccounts = list;
            
            CacheHolder cache = new CacheHolder(owner.getContext());
            owner.recentAccounts = cache.filterAccounts(owner.getContext(), owner.recentAccounts);
            
            owner.showThirdPartyPlatforms(owner.recentAccounts);
        } else {
            // An empty Vector rather than null, so AccountListCallback's null check does not start
            // a guest login after a failed load.
            owner.recentAccounts = new Vector();
            ErrorDialogHelper.showError(this, owner.getContext(), what);
        }
    }

    @Override
    public void callback(int what, Object obj) {
        onListResult(what, (List) obj);
    }
}
