/*
 * Adapts a MessageViewModel held in the inherited data field to the ListItemData interface, so
 * list binders can read its time, app name, app id, icon checksum and unread state. Every accessor
 * casts data, so data must hold a MessageViewModel before any getter or setter runs.
 */
package com.nd.commplatform.login.ui;

final class AccountInfoAdapterItem extends ListItemData {
    final MessageListAdapterView adapter;

    AccountInfoAdapterItem(MessageListAdapterView adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getTime() {
        return ((MessageViewModel)data).getSendTime();
    }

    @Override
    public void setIconCheckSum(String portraitCheckSum) {
        ((MessageViewModel)data).setCheckSum2(portraitCheckSum);
    }

    @Override
    public boolean isUnread() {
        // An item counts as unread when the model's status flag is false.
        return !((MessageViewModel)data).isStatus();
    }

    @Override
    public String getIconCheckSum() {
        return ((MessageViewModel)data).getCheckSum2();
    }

    public String getDisplayName() {
        return ((MessageViewModel)data).getDisplayText();
    }

    @Override
    public String getAppName() {
        return ((MessageViewModel)data).getAppName2();
    }

    @Override
    public String getAppId() {
        return ((MessageViewModel)data).getAppId2();
    }

    @Override
    public CharSequence getContent() {
        return getDisplayName();
    }
}
