/*
 * Backs the account history dropdown with names read from AccountStore for the current uin. It
 * shows at most five rows, puts a check mark on the row equal to selectedUser, and handles each
 * row's delete button itself. A delete click registers a DeleteUserCallback under tag 5 on the
 * content view and asks the platform to delete the account. That callback later removes the name
 * from history and refreshes the list.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

class UserNameHistoryAdapter extends ArrayAdapter implements
        android.view.View.OnClickListener 
{
    /**
     * getCount, getItem and getView all index this list rather than ArrayAdapter's own storage.
     */
    List history;
    String selectedUser;
    final AccountLoginContent loginPage;
    private NdFrameInnerContent contentView;

    public UserNameHistoryAdapter(AccountLoginContent accountloginpage,
            Context context, NdFrameInnerContent contentview, int resId, int fieldId)
    {
        // The base adapter supplies the row layout and the text view id; its getView fills that
        // text view through the overridden getItem.
        super(context, resId, fieldId);
        loginPage = accountloginpage;
        String uin = PlatformManager.getInstance().getUin();
        // A null uin becomes an empty string before the lookup.
        if (TextUtils.isEmpty(uin))
            uin = "";
        contentView = contentview;
        history = AccountStore.getAccountNames(context, uin, false, 10);
        selectedUser = "";
    }

    public String getUserNameAt(int position) {
        return (String) history.get(position);
    }

    public void setSelectedUser(String selectedUser) {
        this.selectedUser = selectedUser;
    }
    public void clear()
    {
        history.clear();
        notifyDataSetChanged();
    }
    // Shows at most five accounts
    public int getCount() {
        int num = history.size();
        // For example, seven stored names give 5 rows; the other two stay in history but are not
        // shown.
        if (num > 5)
            num = 5;
        return num;
    }

    public Object getItem(int position) {
        return getUserNameAt(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        String userName = getUserNameAt(position);
        
        View tmpView;
        tmpView = view.findViewById(Res.id.ndAccountLoginItemDelete);
        // The name is kept as the delete button's tag so onClick knows which account to delete.
        tmpView.setTag(userName);
        tmpView.setOnClickListener(this);
        
        tmpView = view.findViewById(Res.id.ndAccountLoginItemTitle);
        ((TextView)tmpView).setText(userName);
        
        tmpView = view.findViewById(Res.id.ndAccountLoginItemChecked);
        // Only the row matching selectedUser shows the check; GONE keeps unchecked rows from
        // reserving space.
        boolean bSelected = userName.equals(selectedUser);
        if(bSelected)
            tmpView.setVisibility(View.VISIBLE);
        else
            tmpView.setVisibility(View.GONE);
        
        return view;
    }

    @Override
    public void onClick(View v) 
    {
        String delUserName = (String)v.getTag();
        // A click on a view without a name tag is ignored.
        if(delUserName == null)
            return;
        
        
        DeleteUserCallback callback = new DeleteUserCallback(this, delUserName);
        loginPage.onVisibilityChanged(false);
        // Registered before deleteAccount is called so the result finds its handler;
        // DeleteUserCallback turns visibility off again.
        contentView.setCallback(5, callback, true);
        loginPage.onVisibilityChanged(true);
        PlatformManager.getInstance().deleteAccount(
                delUserName, getContext(), callback);
    }

}
