/*
 * Click handler on a row button that asks the user to uninstall the bean's app. The clicked Button
 * is handed to InstallCallbackImpl, which disables or re-enables it through the adapter as the
 * uninstall reports progress.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;
import android.widget.Button;

import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

class ActionButtonListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    ActionButtonListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(View view) {
        Button button = (Button) view;
        AppInstallHelper.promptSilentUninstall(adapter.context, bean.identifier, bean.name, new InstallCallbackImpl(this, button));
    }
}
