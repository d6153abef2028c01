/*
 * Receives the result of deleting an account from the history dropdown. On code 0 it removes the
 * name from the adapter, clears the check mark if it pointed there, and empties both input fields
 * when they showed that name or the list is now empty. Any other code shows an error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class DeleteUserCallback extends NdCallbackListener
{
    final UserNameHistoryAdapter adapter;
    final String userName;
    
    public void callback(int code, Object obj)
    {
        // Runs on both paths, ending the false/true sequence the adapter starts before sending the
        // delete.
        adapter.loginPage.onVisibilityChanged(false);
        if (code == 0 ){  
            if(userName.equals(adapter.selectedUser))
                adapter.selectedUser = "";
            adapter.history.remove(userName);
            adapter.notifyDataSetChanged();
            
            if(adapter.loginPage.accountInput.getText() != null
                    && adapter.loginPage.accountInput.getText().toString().trim().equals(userName))
            {
                adapter.loginPage.accountInput.setText("");
                adapter.loginPage.passwordInput.setText("");
            }
            // Once the last name is gone, the fields are emptied even if they held another name.
            if(adapter.getCount() == 0)
            {
                adapter.loginPage.accountInput.setText("");
                adapter.loginPage.passwordInput.setText("");
            }
        } else {
            ErrorDialogHelper.showError(this, adapter.getContext(), code);
        }   
    }

    DeleteUserCallback(UserNameHistoryAdapter avoid, String s)
    {
        adapter = avoid;
        userName = s;
    }

    
}
