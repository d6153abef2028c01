/*
 * Click handler on a finished download row that launches the app whose identifier the bean holds,
 * using the adapter's context.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

class ShareClickListener implements View.OnClickListener {
    final DownloadExpandableListAdapter adapter;
    private final DownloadExpandableListAdapter.SoftBean bean;

    ShareClickListener(DownloadExpandableListAdapter downloadExpandableListAdapter, DownloadExpandableListAdapter.SoftBean softBean) {
        adapter = downloadExpandableListAdapter;
        bean = softBean;
    }

    @Override
    public void onClick(View view) {
        AppInstallHelper.launchApp(adapter.context, bean.identifier);
    }
}
