/*
 * Handles a nick name lookup. On status 0 it remembers the returned name and fills the user name
 * field only if the field is still empty, so any text already typed is kept. Other statuses show
 * an error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class NickNameCallback extends NdCallbackListener {
    final AccountBindContent page;

    NickNameCallback(AccountBindContent accountBindContent) {
        page = accountBindContent;
    }

    public void onNickNameLoaded(int statusCode, String nickName) {
        page.onVisibilityChanged(false);
        if (statusCode == 0) {
            // LoginClickListener2 compares later login names against this value to choose its
            // fifth login argument.
            AccountBindContent.lastAccountName = nickName;
            if (page.userNameEdit.getText().toString().length() == 0) {
                page.userNameEdit.setText(nickName);
                return;
            }
            return;
        }
        ErrorDialogHelper.showError(this, page.getContext(), statusCode);
    }

    @Override
    public void callback(int code, Object data) {
        onNickNameLoaded(code, (String) data);
    }
}
