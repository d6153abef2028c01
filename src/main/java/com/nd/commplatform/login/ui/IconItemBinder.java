/*
 * List item binder that first shows the default app icon. When an app id is present, it then asks
 * PlatformManager to fetch that app's icon and hands the result to an ItemIconCallback, which
 * swaps in the bitmap and records its checksum.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdMessageListItem;

final class IconItemBinder extends ListItemBinder {
    final MessageListAdapterView adapter;

    IconItemBinder(MessageListAdapterView adapter, NdMessageListItem item,
            ListItemData cache) {
        super(item, cache);
        this.adapter = adapter;
    }

    @Override
    protected void showDefaultIcon() {
        item.iconView.setImageResource(DrawableRes.default_app_icon);
    }

    @Override
    protected void loadIcon(String appId, String checkSum) {
        showDefaultIcon();
        if (appId != null) {
            if (null == checkSum)
                checkSum = "";
            PlatformManager.getInstance().loadIconFromServer(appId, checkSum,
                    1, item.getContext(),
                    iconCallback = new ItemIconCallback(this));
        }
    }
}
