/*
 * Fills the login form from a pick in the account history dialog, then closes the dialog; a pick
 * at or past the adapter's count only closes it.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

final class AccountItemClickListener implements DialogInterface.OnClickListener {
    final AccountLoginContent owner;
    final UserNameHistoryAdapter adapter;

    AccountItemClickListener(AccountLoginContent content, UserNameHistoryAdapter historyAdapter) {
        owner = content;
        adapter = historyAdapter;
    }

    @Override
    public void onClick(DialogInterface cancelDialog,int which) {
        if(which >= adapter.getCount()){
            cancelDialog.cancel();
            return;
        }
        
        String typedName = this.owner.accountInput.getText().toString();

        String pickedName = adapter.getUserNameAt(which).toString();
        // Runs only when a config exists and the picked name differs from the typed one.
        if (owner.loginConfig != null && (typedName == null || pickedName == null || !pickedName.equals(typedName))) {
            // another account was picked: only keep the saved password of that same account
            String userName = owner.loginConfig.getUserName();
            String password = owner.loginConfig.getPassword();
            boolean savePassword = owner.loginConfig.isSavePassword();
            
            if(userName != null && userName.equals(pickedName) 
                    && savePassword && password != null){
                owner.passwordInput.setText(password);
            }else {
                owner.passwordInput.setText(null);
            }
        }
        // The keyboard is hidden while the text changes and shown again afterwards, with the
        // cursor placed after the last character.
        EmailSuffixes.hideKeyboard(owner.accountInput);
        owner.accountInput.setText(pickedName);
        owner.accountInput.setSelection(owner.accountInput.getText().length());
        EmailSuffixes.showKeyboard(owner.accountInput);

        // Runs after the config check, so this lookup decides what the password field finally
        // shows: a fixed mask if the stored record has a password, otherwise empty.
        AccountStore store = AccountStore.getInstance(owner.getContext());
        AccountRecord record = store.findAccount(pickedName);
        if(record != null && !TextUtils.isEmpty(record.getPassword())) {
            owner.passwordInput.setText("********");
        } else {
            owner.passwordInput.setText("");
        }
        cancelDialog.cancel();
    }
}
