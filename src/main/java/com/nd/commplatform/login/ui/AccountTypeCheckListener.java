/*
 * Keeps the owning page's list of selected account types in step with one check box: checking adds
 * this box's type and unchecking removes it, and after either change the page is asked to update
 * its flag state.
 */
package com.nd.commplatform.login.ui;

import android.widget.CompoundButton;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class AccountTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ThirdAccountContent page;
    final NdThirdAccountTypeInfo info;

    AccountTypeCheckListener(ThirdAccountContent thirdAccountContent, NdThirdAccountTypeInfo ndThirdAccountTypeInfo) {
        page = thirdAccountContent;
        info = ndThirdAccountTypeInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean bChecked) {
        if (bChecked) {
            // The type is added without checking whether the list already holds it, so the list
            // may contain duplicates.
            page.validatedTypes.add(Integer.valueOf(info.getAccountType()));
        } else {
            // drop every occurrence of this account type
            while (page.validatedTypes.remove(Integer.valueOf(info.getAccountType()))) {
            }
        }
        // This runs after both branches, so the flag state always sees the list as just changed.
        page.updateFlagState();
    }
}
